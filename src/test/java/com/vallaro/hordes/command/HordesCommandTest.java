/*
 * Runs the hordes command tree through the dispatcher and checks results, feedback lines, player
 * messages, saved config and completions. A result of 1 is success, 0 is a handled error with a
 * feedback line, and a CommandSyntaxException is a refusal by argument parsing, an incomplete line
 * or the permission check. Several tests set the time with the game's time command and then tick
 * once, so the horde manager sees the new night.
 */
package com.vallaro.hordes.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.vallaro.hordes.ModTest;
import com.vallaro.hordes.config.HordesConfig;
import com.vallaro.hordes.horde.HordeManager;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class HordesCommandTest extends ModTest {
    @Test
    void startWarnsNowAndSpawnsAfterTheWarningTime() throws Exception {
        class_3222 player = server.addPlayer(0, 0);
        // The uppercase type name is accepted because name lookup ignores case.
        assertEquals(1, run("hordes start TANK"));
        assertEquals("[WARNING] A Tank Zombie horde is attacking!", player.messages.get(0).toString());
        // The 30 seconds are the default 600-tick warning at 20 ticks a second, so tick 599 must
        // still be empty and tick 600 must spawn.
        assertEquals(List.of("Triggered 30s warning for Tank Zombie horde."), feedback);
        tick(599);
        assertTrue(zombies().isEmpty());
        tick(1);
        assertFalse(zombies().isEmpty());
    }

    @Test
    void spawnReportsTheCount() throws Exception {
        server.addPlayer(0, 0);
        int spawned = run("hordes spawn ghost");
        // The command's result is the number of zombies it spawned.
        assertEquals(zombies().size(), spawned);
        assertEquals(List.of("Spawned " + spawned + " Ghost Zombie zombies!"), feedback);
    }

    @Test
    void anUnknownTypeIsAnError() throws Exception {
        // Unknown names give the result 0 and a feedback line, not an exception.
        assertEquals(0, run("hordes start dragon"));
        assertEquals(0, run("hordes spawn dragon"));
        assertEquals(List.of("Unknown horde type: dragon", "Unknown horde type: dragon"), feedback);
    }

    @Test
    void statusTellsDayOrNightAndTonightsHorde() throws Exception {
        server.addPlayer(0, 0);
        run("time set 37500");
        run("hordes status");
        // 37500 is day 1 (37500 / 24000) at 13500 into that day, so it is night. Index 1 skips the
        // time command's own feedback at index 0.
        assertEquals("Time: 13500 (Day 1). [NIGHTTIME] No horde scheduled for tonight.", feedback.get(1));
        run("hordes chance 1");
        run("time set 61000");
        tick(1);
        run("hordes status");
        // 61000 is day 2 at 13000, and the extra tick makes it 13001 and lets the manager roll
        // tonight's horde. Feedback indexes go: 2 for chance, 3 for time, 4 for this status.
        assertTrue(feedback.get(4).matches("Time: 13001 \\(Day 2\\)\\. \\[NIGHTTIME] Horde TONIGHT: .+ Zombie at time \\d+!"), feedback.get(4));
        run("time set 1000");
        run("hordes status");
        // Setting 1000 moves the clock back to day 0, in daytime.
        assertEquals("Time: 1000 (Day 0). [DAYTIME] Hordes only attack at night.", feedback.get(6));
    }

    @Test
    void stopDropsTheNightHordeAndTheCountdown() throws Exception {
        server.addPlayer(0, 0);
        run("hordes chance 1");
        run("time set 61000");
        tick(1);
        run("hordes start miner");
        run("hordes stop");
        assertFalse(HordeManager.getInstance().isHordeScheduledForTonight());
        // The 600 ticks cover the started countdown. Time 70000 is day 2 at 22000, past any spawn
        // time the manager schedules, so the empty world proves both hordes were dropped.
        tick(600);
        run("time set 70000");
        tick(1);
        assertTrue(zombies().isEmpty());
    }

    @Test
    void reloadReadsTheEditedFile() throws Exception {
        // The replacement depends on the exact JSON layout `"minZombies": 20` that the default
        // file is written with.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("\"minZombies\": 20", "\"minZombies\": 3"));
        run("hordes reload");
        assertEquals(3, HordesConfig.getInstance().minZombies);
    }

    @Test
    void chanceIsSavedAndOutOfRangeRefused() throws Exception {
        run("hordes chance 0.25");
        assertEquals(List.of("Set default night horde chance to 25.0%."), feedback);
        // Reloading from disk proves the command saved the value and did not just set it in
        // memory.
        HordesConfig.reload();
        assertEquals(0.25f, HordesConfig.getInstance().defaultNightHordeChance);
        assertThrows(CommandSyntaxException.class, () -> run("hordes chance 2"));
        // A missing argument leaves the dispatcher on a node with no command, which also throws.
        assertThrows(CommandSyntaxException.class, () -> run("hordes chance"));
    }

    @Test
    void performanceStatusToggleAndDistance() throws Exception {
        run("hordes performance status");
        assertTrue(feedback.get(0).contains("Entity Render Culling: ENABLED (Distance: 48 blocks)"));
        run("hordes performance toggle");
        run("hordes performance distance 100");
        // The refused value leaves the earlier 100 in place, as the reload check below shows.
        assertThrows(CommandSyntaxException.class, () -> run("hordes performance distance 5"));
        HordesConfig.reload();
        assertFalse(HordesConfig.getInstance().enablePerformanceEngine);
        assertEquals(100, HordesConfig.getInstance().maxEntityRenderDistance);
    }

    @Test
    void typeNamesAreCompleted() {
        class_2168 console = new class_2168(server, 4, text -> {});
        assertEquals(List.of("miner"), server.dispatcher.complete("hordes spawn mi", console).getList());
        // Nine suggestions match the nine types that HordeTypeTest equips.
        assertEquals(9, server.dispatcher.complete("hordes start ", console).getList().size());
    }

    @Test
    void aSourceBelowLevelTwoIsRefused() {
        class_3222 player = server.addPlayer(0, 0);
        // The level-0 source sends its feedback to the player's messages, and the refusal must
        // spawn nothing.
        assertThrows(CommandSyntaxException.class,
                () -> server.dispatcher.execute("hordes spawn", new class_2168(server, 0, player.messages::add)));
        assertTrue(zombies().isEmpty());
    }
}
