/*
 * Starts the mod once per test run and gives each test a fresh server, world and default config.
 * Each test then drives the mod through `run`, which collects command feedback in `feedback`, and
 * `tick`, which advances the server. The BeforeEach order matters: the file is deleted, the reload
 * rebuilds it from defaults, the reload's own feedback is cleared, and only then is `config`
 * fetched.
 */
package com.vallaro.hordes;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.vallaro.hordes.config.HordesConfig;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1308;
import net.minecraft.class_1355;
import net.minecraft.class_1642;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;

/** Starts the mod once, as the loader does, and gives each test a new server and the default config. */
public abstract class ModTest {
    /**
     * Tests read and edit this file directly, and the reload in `defaultConfig` recreates it with
     * the defaults.
     */
    protected static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("hordes.json");

    static {
        // The static block runs once, when ModTest is first initialised, so the command tree and
        // the config exist before any test instance builds its server.
        FabricLoader.getInstance().invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
    }

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server and the
     * entities and players on it.
     */
    protected final MinecraftServer server = new MinecraftServer();
    protected final class_3218 world = server.method_30002();
    protected final List<String> feedback = new ArrayList<>();
    protected HordesConfig config;

    @BeforeEach
    void defaultConfig() throws Exception {
        // Without the file, the reload can only fall back to defaults, so a test never inherits
        // values saved by an earlier test.
        Files.deleteIfExists(CONFIG);
        run("hordes reload");
        feedback.clear();
        // Tests change fields on this instance, and the mod's behaviour follows those changes, so
        // it must be fetched after the reload.
        config = HordesConfig.getInstance();
    }

    protected int run(String command) throws CommandSyntaxException {
        // The source has permission level 4, and each feedback text is stored as its `toString()`
        // for exact string checks.
        return server.dispatcher.execute(command, new class_2168(server, 4, text -> feedback.add(text.toString())));
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /** The mob's goal selector, which the game keeps protected. */
    protected static class_1355 goals(class_1308 mob) throws ReflectiveOperationException {
        // `getDeclaredField` throws NoSuchFieldException if the field is absent, and
        // `setAccessible` is needed because the field is not public.
        Field field = class_1308.class.getDeclaredField("field_6201");
        field.setAccessible(true);
        return (class_1355) field.get(mob);
    }

    protected List<class_1642> zombies() {
        return world.entities.stream().filter(class_1642.class::isInstance).map(class_1642.class::cast).toList();
    }

    protected class_1642 zombieAt(double x, double z) {
        class_1642 zombie = new class_1642(world);
        // Height 64 is the level the horde tests treat as open ground. Adding the zombie to the
        // world makes it visible to `zombies()` and to ticks.
        zombie.method_5808(x, 64, z, 0, 0);
        world.method_8649(zombie);
        return zombie;
    }
}
