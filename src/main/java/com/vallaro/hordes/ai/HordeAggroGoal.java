/*
 * Targeting goal for zombies tagged "hordes_aggro". The goal stays active for as long as the tag
 * is present. Periodically it looks for the nearest player within 48 blocks. It makes that player
 * the target if the zombie has no live target or the player is closer than the current one.
 */
package com.vallaro.hordes.ai;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class HordeAggroGoal extends class_1352 {
    private final class_1642 zombie;
    /**
     * Starts at 0, so the first tick searches at once; after a search it is set to 20, and the
     * next 20 ticks only count it down.
     */
    private int retargetCooldown = 0;
    private static final double AGGRO_RANGE = 48.0;

    public HordeAggroGoal(class_1642 zombie) {
        this.zombie = zombie;
        // We only control TARGET - not movement
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        return zombie.method_5752().contains("hordes_aggro");
    }

    @Override
    public boolean method_6266() {
        return zombie.method_5752().contains("hordes_aggro");
    }

    @Override
    public void method_6268() {
        if (retargetCooldown > 0) {
            retargetCooldown--;
            return;
        }

        retargetCooldown = 20; // Evaluate target retargeting once every second (20 ticks)

        class_1937 world = zombie.method_37908();
        // Find nearest player within AGGRO_RANGE blocks
        class_1657 nearestPlayer = world.method_18459(
                zombie.method_23317(), zombie.method_23318(), zombie.method_23321(),
                AGGRO_RANGE,
                true
        );

        // A found player is used only if alive and both mode checks return false; otherwise the
        // current target is left unchanged.
        if (nearestPlayer != null && nearestPlayer.method_5805() && !nearestPlayer.method_7337() && !nearestPlayer.method_7325()) {
            class_1309 currentTarget = zombie.method_5968();
            if (currentTarget != null && currentTarget.method_5805()) {
                // Calculate distance to current target
                double currentDist = zombie.method_5858(currentTarget);
                double nearestDist = zombie.method_5858(nearestPlayer);

                // If the nearest player is closer, switch target
                if (nearestDist < currentDist) {
                    zombie.method_5980(nearestPlayer);
                }
            } else {
                // No current target? Aggro nearest player
                zombie.method_5980(nearestPlayer);
            }
        }
    }
}
