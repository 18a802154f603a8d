/*
 * Drives the zombie goals and tagged TNT through real ticks. Miners break the blocks in front of
 * them at head and then feet height, tagged bombers throw TNT that goes off on landing, and
 * aggro-tagged zombies switch targets. `head` and `feet` are the two blocks one step along z from
 * a zombie standing at (0.5, 64, 0.5).
 */
package com.vallaro.hordes.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallaro.hordes.ModTest;

import java.util.List;

import net.minecraft.class_1541;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_1304;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZombieBehaviourTest extends ModTest {
    private final class_2338 head = new class_2338(0, 65, 1);
    private final class_2338 feet = new class_2338(0, 64, 1);

    @BeforeEach
    void fullSpeedAi() {
        // With thinning on, a zombie's goals run on only some ticks, as
        // HordesPerformanceEngineTest shows, and the exact tick counts below would no longer hold.
        config.enableAIOptimization = false;
    }

    private List<class_1541> tnt() {
        return world.entities.stream().filter(class_1541.class::isInstance).map(class_1541.class::cast).toList();
    }

    @Test
    void aBuiltZombieHoldsBothGoals() throws Exception {
        // The list comparison also checks the order: the miner goal must come before the bomber
        // goal.
        List<Class<?>> kinds = goals(new class_1642(world)).getGoals().stream().<Class<?>>map(Object::getClass).toList();
        assertEquals(List.of(MinerZombieBreakBlockGoal.class, BomberThrowTntGoal.class), kinds);
    }

    private void miner(double x) {
        class_1642 miner = zombieAt(x, 0.5);
        miner.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8403));
        // The player target at z 5.5 lies beyond the blocks at z 1, so the miner works towards
        // them.
        miner.method_5980(server.addPlayer(x, 5.5));
    }

    @Test
    void aMinerDigsTheHeadBlockThenTheFeetBlockOverItsBreakTime() {
        world.setBlockState(head, class_2680.STONE);
        world.setBlockState(feet, class_2680.STONE);
        miner(0.5);
        // Stone (hardness 1.5) with an iron pickaxe (speed 6): 1.5 * 30 / 6 = 7.5, so 7 ticks.
        tick(6);
        assertEquals(8, world.breakingProgress.get(head));
        assertFalse(world.method_8320(head).method_26215());
        tick(1);
        assertTrue(world.method_8320(head).method_26215());
        // The progress entry is removed once the block breaks, so no stale stage stays in the map.
        assertFalse(world.breakingProgress.containsKey(head));
        assertFalse(world.method_8320(feet).method_26215());
        // Eight ticks are enough for the feet block; the test checks only the outcome after them,
        // not the exact tick it breaks on.
        tick(8);
        assertTrue(world.method_8320(feet).method_26215());
    }

    @Test
    void aMinerLeavesUnbreakableBlocksPlantsAndAir() {
        world.setBlockState(head, class_2680.BEDROCK);
        world.setBlockState(feet, class_2680.GRASS);
        miner(0.5);
        // The second miner has its own player target and only air in front of it, so it must start
        // no breaking at all.
        miner(10.5); // facing air at head and feet
        tick(40);
        assertSame(class_2680.BEDROCK, world.method_8320(head));
        assertSame(class_2680.GRASS, world.method_8320(feet));
        assertTrue(world.breakingProgress.isEmpty());
    }

    private class_1642 bomber(double targetZ) {
        class_1642 bomber = zombieAt(0.5, 0.5);
        // The tag, not any gear, is what makes this zombie throw; every zombie carries the bomber
        // goal, as the first test shows.
        bomber.method_5780("hordes_bomber");
        bomber.method_5980(server.addPlayer(0.5, targetZ));
        return bomber;
    }

    @Test
    void aBomberThrowsTntThatExplodesWhereItLands() {
        bomber(10.5);
        tick(1);
        assertEquals(1, tnt().size());
        class_1541 thrown = tnt().get(0);
        assertTrue(thrown.method_5752().contains("bomber_tnt"));
        // The loop fails once 40 ticks pass without a blast. The tagged TNT must therefore explode
        // well before the 40-tick fuse the plain TNT test uses.
        for (int ticks = 1; world.explosions.isEmpty(); ticks++) {
            assertTrue(ticks < 40, "exploded before its fuse ran out");
            tick(1);
        }
        // The power of 1.5 is smaller than the 4.0 that a plain fuse-timed TNT produces below.
        assertEquals(1.5F, world.explosions.get(0).power());
        // The landing point beyond z 3 shows the TNT flew towards the target at z 10.5.
        assertTrue(thrown.z > 3, "thrown towards the target");
        assertFalse(thrown.method_5805());
    }

    @Test
    void tntWithoutTheTagWaitsOutItsFuse() {
        class_1541 plain = new class_1541(world, 0.5, 64, 0.5, null);
        // With the fuse set to 40, tick 39 must still show no blast and tick 40 must give the
        // plain power of 4.0.
        plain.method_6967(40);
        world.method_8649(plain);
        tick(39);
        assertTrue(plain.method_24828() && world.explosions.isEmpty());
        tick(1);
        assertEquals(4.0F, world.explosions.get(0).power());
    }

    @Test
    void contactTntExplodesOnTheServerSideOnly() {
        // The true argument builds the world that the test name calls the client side. Two direct
        // ticks on tagged TNT there must remove it while recording no explosion.
        class_1937 client = new class_1937(true);
        class_1541 thrown = new class_1541(client, 0.5, 64, 0.5, null);
        thrown.method_5780("bomber_tnt");
        client.method_8649(thrown);
        thrown.method_5773();
        thrown.method_5773();
        assertFalse(thrown.method_5805());
        assertTrue(client.explosions.isEmpty());
    }

    @Test
    void aBomberHoldsItsThrowTooNearTooFarOutOfSightAndWhileCoolingDown() {
        class_1642 near = bomber(3.5);
        class_1642 far = bomber(20.5);
        class_1642 hidden = bomber(10.5);
        // The stone sits at head height between the shared starting spot at z 0.5 and the hidden
        // bomber's target at z 10.5.
        world.setBlockState(new class_2338(0, 65, 5), class_2680.STONE);
        assertFalse(new BomberThrowTntGoal(near).method_6264());
        assertFalse(new BomberThrowTntGoal(far).method_6264());
        assertFalse(new BomberThrowTntGoal(hidden).method_6264());

        world.setBlockState(new class_2338(0, 65, 5), class_2680.AIR);
        BomberThrowTntGoal goal = new BomberThrowTntGoal(hidden);
        assertTrue(goal.method_6264());
        // Starting the goal begins its cooldown, so the very next check refuses to throw.
        goal.method_6269();
        assertFalse(goal.method_6264());
        // Time is moved directly instead of ticking, so no other behaviour runs during the
        // 100-tick wait.
        world.time += 100;
        assertTrue(goal.method_6264());
    }

    @Test
    void aHordeZombieTakesAStrictlyCloserSurvivalPlayerEvery20TicksPastACloserCreativeOne() {
        // The retarget check runs on every 20th tick. At tick 20 it keeps the far target, because
        // the creative player does not count. Between ticks 21 and 39 nothing changes, and at tick
        // 40 the zombie takes the survival player who is 10 blocks away instead of 30.
        class_1642 zombie = zombieAt(0.5, 0.5);
        zombie.method_5780("hordes_aggro");
        class_3222 far = server.addPlayer(0.5, 30.5);
        zombie.method_5980(far);
        class_3222 creative = server.addPlayer(0.5, 5.5);
        creative.gameMode = "creative";
        tick(20);
        assertSame(far, zombie.method_5968());

        class_3222 near = server.addPlayer(0.5, 10.5);
        tick(19);
        assertSame(far, zombie.method_5968());
        tick(1);
        assertSame(near, zombie.method_5968());
    }
}
