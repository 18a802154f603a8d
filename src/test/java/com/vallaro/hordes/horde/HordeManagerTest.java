/*
 * Follows the horde manager's nightly schedule through world time. With a player online, reaching
 * 13000 into a day rolls for a horde and picks a type and a spawn time. The warning comes
 * warningTimeTicks earlier, and the spawn at that time then clears the schedule. The manager is a
 * singleton, and `init()` is called where a test needs its night state cleared partway through.
 */
package com.vallaro.hordes.horde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallaro.hordes.ModTest;

import java.util.List;
import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_1642;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

import org.junit.jupiter.api.Test;

class HordeManagerTest extends ModTest {
    private final HordeManager manager = HordeManager.getInstance();

    private void tickAt(long time) {
        // The server tick adds one to the time, as 61000 becoming 13001 in the status test shows,
        // so the manager observes exactly `time`.
        world.timeOfDay = time - 1;
        tick(1);
    }

    @Test
    void nightHordeIsWarnedThenSpawned() {
        class_3222 player = server.addPlayer(0, 0);
        config.defaultNightHordeChance = 1;
        tickAt(2 * 24000 + 13000);
        assertTrue(manager.isHordeScheduledForTonight());
        long spawnTime = manager.getScheduledSpawnTimeInDay();
        // Spawn times fall in [14000, 22000) within the day.
        assertTrue(spawnTime >= 14000 && spawnTime < 22000);

        // With the default warning of 600 ticks, this tick must warn, play one sound and spawn
        // nothing yet.
        tickAt(2 * 24000 + spawnTime - 600);
        assertEquals(manager.getScheduledHordeType().getWarningText(), player.messages.get(0).toString());
        assertEquals(Set.of(class_124.field_1065, class_124.field_1067), player.messages.get(0).formatting);
        assertEquals(List.of(class_3417.field_14792), player.sounds);
        assertTrue(zombies().isEmpty());

        tickAt(2 * 24000 + spawnTime);
        assertFalse(zombies().isEmpty());
        assertFalse(manager.isHordeScheduledForTonight());
    }

    @Test
    void withNoPlayerOnlineNothingIsRolledAndTheCountdownWaits() throws Exception {
        config.defaultNightHordeChance = 1;
        tickAt(2 * 24000 + 13000);
        // Without a player online, no roll happens even though the chance is 1.
        assertFalse(manager.isHordeScheduledForTonight());

        run("hordes start tank");
        // These 600 ticks pass with no player, and the countdown must not advance. It then takes a
        // full 600 ticks after the player joins.
        tick(600);
        server.addPlayer(0, 0);
        tick(599);
        assertTrue(zombies().isEmpty());
        tick(1);
        assertFalse(zombies().isEmpty());
    }

    @Test
    void theFirstTwoDaysUseTheEarlyChance() {
        server.addPlayer(0, 0);
        config.defaultNightHordeChance = 1;
        config.earlyDaysHordeChance = 0;
        // Days 0 and 1 use the early chance, here 0. Day 2 uses the default chance of 1.
        tickAt(24000 + 13000);
        assertFalse(manager.isHordeScheduledForTonight());
        tickAt(2 * 24000 + 13000);
        assertTrue(manager.isHordeScheduledForTonight());

        // `init()` clears the schedule set on day 2, so the day-0 roll below starts from a clean
        // state.
        manager.init();
        config.defaultNightHordeChance = 0;
        config.earlyDaysHordeChance = 1;
        tickAt(13000);
        assertTrue(manager.isHordeScheduledForTonight());
    }

    @Test
    void aTimeJumpPastBothWarnsAndSpawnsInOneTick() {
        class_3222 player = server.addPlayer(0, 0);
        config.defaultNightHordeChance = 1;
        tickAt(2 * 24000 + 13000);
        // One jump to 22999 passes both the warning time and the spawn time. Both messages go out
        // in that order, and the zombies appear.
        tickAt(2 * 24000 + 22999);
        assertEquals(2, player.messages.size());
        assertTrue(player.messages.get(1).toString().startsWith("[HORDES] The "));
        assertFalse(zombies().isEmpty());
    }

    @Test
    void aHordeNotSpawnedByDawnIsDropped() {
        class_3222 player = server.addPlayer(0, 0);
        config.defaultNightHordeChance = 1;
        config.warningTimeTicks = 0;
        tickAt(2 * 24000 + 13000);
        tickAt(2 * 24000 + 23000);
        assertFalse(manager.isHordeScheduledForTonight());
        // Jumping back to before dawn must bring neither a message nor zombies, which proves the
        // horde was dropped and not merely held back.
        tickAt(2 * 24000 + 22999);
        assertTrue(player.messages.isEmpty());
        assertTrue(zombies().isEmpty());
    }

    @Test
    void unknownEnabledNamesAreSkippedAndNoneKnownFallsBackToMiner() {
        server.addPlayer(0, 0);
        config.defaultNightHordeChance = 1;
        // The unknown name is skipped, leaving TANK as the only choice. A list with no known name
        // falls back to MINER on the day-3 roll.
        config.enabledHordes = List.of("dragon", "tank");
        tickAt(2 * 24000 + 13000);
        assertEquals(HordeType.TANK, manager.getScheduledHordeType());

        config.enabledHordes = List.of("dragon");
        tickAt(3 * 24000 + 13000);
        assertEquals(HordeType.MINER, manager.getScheduledHordeType());
    }

    @Test
    void zombiesAreSplitOverSurvivalPlayersAndPlacedAroundThem() {
        // With min and max both 10, the count is exact: 5 zombies for each of the two survival
        // players. The creative player gets no zombies but still receives the arrival message and
        // sound.
        config.minZombies = 10;
        config.maxZombies = 10;
        class_3222 first = server.addPlayer(0, 0);
        class_3222 second = server.addPlayer(500, 500);
        class_3222 creative = server.addPlayer(-500, -500);
        creative.gameMode = "creative";

        assertEquals(10, manager.spawnHorde(server, HordeType.GHOST));
        for (class_1642 zombie : zombies()) {
            double distance = Math.sqrt(Math.pow(zombie.x - zombie.method_5968().x, 2) + Math.pow(zombie.z - zombie.method_5968().z, 2));
            // The distance is horizontal, measured to each zombie's own target, and must lie
            // between 15 and 34 blocks.
            assertTrue(distance >= 15 && distance <= 34, "distance " + distance);
            assertEquals(64, zombie.y);
            assertTrue(zombie.persistent && zombie.method_5752().contains("hordes_aggro"));
        }
        assertEquals(5, zombies().stream().filter(zombie -> zombie.method_5968() == first).count());
        assertEquals(5, zombies().stream().filter(zombie -> zombie.method_5968() == second).count());
        assertEquals("[HORDES] The Ghost Zombie horde has arrived (10 zombies)!", creative.messages.get(0).toString());
        assertEquals(Set.of(class_124.field_1061, class_124.field_1067), creative.messages.get(0).formatting);
        assertEquals(List.of(class_3417.field_14671), creative.sounds);
    }

    @Test
    void atNegativeCoordinatesEachZombieStandsOnTheGroundOfItsOwnColumn() {
        // Stone on every even column x, so each column's ground differs from its neighbours'.
        for (int x = -140; x <= -60; x += 2) {
            for (int z = -40; z <= 40; z++) {
                world.setBlockState(new class_2338(x, 64, z), class_2680.STONE);
            }
        }
        server.addPlayer(-100, 0);
        manager.spawnHorde(server, HordeType.TANK);
        for (class_1642 zombie : zombies()) {
            // `Math.floorMod` of the floor keeps negative columns right. For example, x -99.3
            // floors to -100, which is even, so y must be 65; a plain int cast would give -99.
            assertEquals(Math.floorMod((int) Math.floor(zombie.x), 2) == 0 ? 65 : 64, zombie.y, "x " + zombie.x);
        }
    }

    @Test
    void withNoSurvivalPlayerEveryPlayerIsTargeted() {
        config.minZombies = 4;
        config.maxZombies = 4;
        class_3222 spectator = server.addPlayer(0, 0);
        spectator.gameMode = "spectator";
        // Only a spectator is online, so the fallback targets him with all 4 zombies.
        assertEquals(4, manager.spawnHorde(server, HordeType.TANK));
        assertTrue(zombies().stream().allMatch(zombie -> zombie.method_5968() == spectator));
    }
}
