/*
 * AI goal that lets a miner zombie dig through a block in front of it while it has a target. A
 * zombie counts as a miner if it is tagged "hordes_miner" or holds a class_1810 item. The start
 * check picks the head-level block first, else the foot-level one. Start computes the break time
 * from hardness, tool speed and the config multiplier. Each tick advances a counter, shows crack
 * progress and breaks the block at the total. Stop clears the overlay and resets targetPos and
 * currentTick, which all these calls share.
 */
package com.vallaro.hordes.ai;

import com.vallaro.hordes.config.HordesConfig;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1642;
import net.minecraft.class_1810;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3419;

public class MinerZombieBreakBlockGoal extends class_1352 {
    private final class_1642 zombie;
    /**
     * Block being dug; it is null when idle and also right after the block breaks, which ends the
     * continue check.
     */
    private class_2338 targetPos;
    /**
     * Ticks spent on the current block, measured against ticksToBreak.
     */
    private int currentTick;
    private int ticksToBreak;

    public MinerZombieBreakBlockGoal(class_1642 zombie) {
        this.zombie = zombie;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!zombie.method_5805()) return false;

        // Only active for Miner Zombies
        boolean isMiner = zombie.method_5752().contains("hordes_miner") || zombie.method_6047().method_7909() instanceof class_1810;
        if (!isMiner) return false;

        class_1309 target = zombie.method_5968();
        if (target == null) return false;

        class_1937 world = zombie.method_37908();
        
        // Target blocks directly in front of zombie at eye level and feet level
        class_2338 posForwardHead = zombie.method_24515().method_10084().method_10093(zombie.method_5735());
        class_2338 posForwardFoot = zombie.method_24515().method_10093(zombie.method_5735());

        // The head-level block is tested first, so when both are obstacles the upper one is dug
        // before the lower one.
        if (isBreakableObstacle(world, posForwardHead)) {
            targetPos = posForwardHead;
            return true;
        }

        if (isBreakableObstacle(world, posForwardFoot)) {
            targetPos = posForwardFoot;
            return true;
        }

        return false;
    }

    private boolean isBreakableObstacle(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        // A state failing either emptiness check is not an obstacle, so there is nothing to dig.
        if (state.method_26215() || state.method_26220(world, pos).method_1110()) return false;

        float hardness = state.method_26214(world, pos);
        // Do not break unbreakable blocks (negative hardness) or extremely tough blocks (100 and over)
        return hardness >= 0.0F && hardness < 100.0F;
    }

    @Override
    public boolean method_6266() {
        if (targetPos == null || !zombie.method_5805()) return false;
        class_1937 world = zombie.method_37908();
        world.method_8320(targetPos);
        // Rechecked on every continue call, so the goal ends if the block is removed or replaced
        // by one outside the hardness range.
        if (!isBreakableObstacle(world, targetPos)) return false;
        // When the counter reaches ticksToBreak, the tick that reached it has already broken the
        // block.
        return currentTick < ticksToBreak;
    }

    @Override
    public void method_6269() {
        // Relies on targetPos having just been set by the start check.
        currentTick = 0;
        class_1937 world = zombie.method_37908();
        class_2680 state = world.method_8320(targetPos);
        float hardness = state.method_26214(world, targetPos);
        
        // Compute break time based on hardness and the held pickaxe's mining speed
        float speed = 1.0F;
        if (zombie.method_6047().method_7909() instanceof class_1810) {
            speed = zombie.method_6047().method_7924(state);
        }
        // Applied speed boosted multiplier from our config
        speed *= HordesConfig.getInstance().minerBreakSpeedMultiplier;
        
        // Ticks required: hardness * 30 / speed (with min 5 ticks)
        ticksToBreak = (int) Math.max(5.0F, (hardness * 30.0F) / Math.max(0.5F, speed));
    }

    @Override
    public void method_6270() {
        // Guarded because the tick nulls targetPos after breaking, having already cleared the
        // overlay there.
        if (targetPos != null) {
            // Send reset destroying block stage update to all observers
            zombie.method_37908().method_8517(zombie.method_5628(), targetPos, -1);
        }
        targetPos = null;
        currentTick = 0;
    }

    @Override
    public void method_6268() {
        // After the block breaks, targetPos stays null until stop, so any remaining ticks do
        // nothing.
        if (targetPos == null) return;

        currentTick++;

        // Force zombie to look directly at the block
        zombie.method_5988().method_20248(targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5);

        // Swing hand periodically for visual immersion
        if (currentTick % 4 == 0) {
            zombie.method_6104(class_1268.field_5808);
        }

        class_1937 world = zombie.method_37908();
        class_2680 state = world.method_8320(targetPos);

        if (currentTick % 5 == 0) {
            // Play sound
            world.method_8396(null, targetPos, state.method_26231().method_10596(), class_3419.field_15245, 0.5F, 1.0F);
        }

        // Updates visual block-breaking progression
        int progress = (int) (((float) currentTick / ticksToBreak) * 10.0F);
        world.method_8517(zombie.method_5628(), targetPos, progress);

        // Break block!
        if (currentTick >= ticksToBreak) {
            world.method_8651(targetPos, true, zombie);
            // state was read before the break, so the sound matches the broken block rather than
            // whatever replaces it.
            world.method_8396(null, targetPos, state.method_26231().method_10595(), class_3419.field_15245, 1.0F, 1.0F);
            world.method_8517(zombie.method_5628(), targetPos, -1);
            targetPos = null;
        }
    }
}
