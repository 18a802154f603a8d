/*
 * AI goal for zombies carrying the "hordes_bomber" tag. When a live, visible target is between 5
 * and 15 blocks away, the goal throws one primed TNT on a lobbed path toward it. The start check
 * gates on the tag, a cooldown, the target and the range. The start action does all the work, and
 * the continue check returns false, so each activation is exactly one throw. nextUseTime is the
 * only state carried between activations.
 */
package com.vallaro.hordes.ai;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1541;
import net.minecraft.class_1642;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BomberThrowTntGoal extends class_1352 {
    private final class_1642 zombie;
    /**
     * World time in ticks before which no new throw may start; starting at 0 lets the first throw
     * happen at once.
     */
    private long nextUseTime = 0L;

    public BomberThrowTntGoal(class_1642 zombie) {
        this.zombie = zombie;
        // Claims two control flags for the throw, so other goals needing those flags are held off
        // while it runs.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!zombie.method_5752().contains("hordes_bomber")) {
            return false;
        }

        // Is cooldown over?
        if (zombie.method_37908().method_8510() < nextUseTime) {
            return false;
        }

        class_1309 target = zombie.method_5968();
        if (target == null || !target.method_5805()) {
            return false;
        }

        // Distance check: at least 5 blocks away, at most 15 blocks away
        double distSq = zombie.method_5858(target);
        // The bounds compare squared distances, so 25 = 5² and 225 = 15², and both bounds are
        // exclusive; a target 10 blocks away (100) qualifies, while one 4 blocks away (16) does
        // not.
        return distSq > 25.0 && distSq < 225.0 && zombie.method_5985().method_6369(target);
    }

    @Override
    public boolean method_6266() {
        // Throw once and finish
        return false;
    }

    @Override
    public void method_6269() {
        class_1309 target = zombie.method_5968();
        // The target may have been cleared between the start check and this call.
        if (target == null) return;

        class_1937 world = zombie.method_37908();
        
        // Spawn TNT entity just below the zombie's eye height
        class_1541 tnt = new class_1541(world, zombie.method_23317(), zombie.method_23320() - 0.2, zombie.method_23321(), zombie);
        tnt.method_5780("bomber_tnt"); // Marks TNT thrown by a bomber
        tnt.method_6967(40); // 2 seconds fuse

        // Calculate lob trajectory towards target
        double dX = target.method_23317() - zombie.method_23317();
        double dY = target.method_23323(0.5) - tnt.method_23318();
        double dZ = target.method_23321() - zombie.method_23321();
        double dist = Math.sqrt(dX * dX + dZ * dZ);

        // Boost arc trajectory
        class_243 velocity = new class_243(dX, dY + dist * 0.2, dZ).method_1029().method_1021(1.0);
        tnt.method_18799(velocity);

        world.method_8649(tnt);
        world.method_8396(null, zombie.method_24515(), class_3417.field_15079, class_3419.field_15251, 1.0F, 1.0F);

        zombie.method_6104(class_1268.field_5808);

        // Cooldown of 60-99 ticks
        this.nextUseTime = world.method_8510() + 60L + zombie.method_6051().method_43048(40);
    }
}
