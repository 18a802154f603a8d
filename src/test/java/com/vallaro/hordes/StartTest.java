/*
 * Checks what the mod's start-up leaves behind: a working `hordes` command, a default config file,
 * a client start line on standard error, ids in the mod's namespace, and merged methods in each
 * mixin target.
 */
package com.vallaro.hordes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

class StartTest extends ModTest {
    @Test
    void modStartRegistersCommandsAndWritesConfig() throws Exception {
        // The result 1 comes from the status command, so the static start in ModTest must already
        // have registered the tree.
        assertEquals(1, run("hordes status"));
        assertTrue(Files.readString(CONFIG).contains("\"warningTimeTicks\": 600"));
    }

    @Test
    void clientStartLogsTheClientLine() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The log is captured while the client object is built. The finally block restores the
        // real stream even if the constructor throws, so later tests keep normal error output.
        System.setErr(new PrintStream(log, true));
        try {
            new class_310();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("HORDES mod by Quillfen client initialized!"));
    }

    @Test
    void idIsInTheModsNamespace() {
        assertEquals("hordes:horde", Hordes.id("horde").toString());
    }

    @Test
    void everyMixinApplies() throws Exception {
        // A mixin that fails makes its target fail to load; one never applied leaves no merged method.
        for (String target : List.of("class_1308", "class_1541", "class_1642", "class_898")) {
            // The class name is passed as the failure message, so a failing assertion names which
            // target lacks a merged method.
            assertTrue(Arrays.stream(Class.forName("net.minecraft." + target).getDeclaredMethods())
                    .anyMatch(method -> method.isAnnotationPresent(MixinMerged.class)), target);
        }
    }
}
