/*
 * Holds the mod's tunable settings as public fields, which Gson writes to and reads from
 * hordes.json in the loader's config directory. getInstance loads the settings on first use and
 * caches the object. reload swaps in a freshly loaded one, so callers that call getInstance each
 * time see the new values instead of holding an old copy. When the file is absent, empty or cannot
 * be parsed, the defaults declared below are used and written back to disk.
 */
package com.vallaro.hordes.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallaro.hordes.Hordes;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class HordesConfig {

    /**
     * Pretty printing keeps the written file indented for hand editing. Gson skips static fields
     * by default, so only the instance settings appear in the JSON.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("hordes.json").toFile();

    private static HordesConfig instance;

    // Horde Chances
    public float earlyDaysHordeChance = 0.0001f;
    public float defaultNightHordeChance = 0.35f;

    // Timings (in ticks)
    public int warningTimeTicks = 600;

    // Horde Parameters
    public int minZombies = 20;
    public int maxZombies = 80;
    public int minSpawnRadius = 16;
    public int maxSpawnRadius = 32;

    // Miner Settings
    public float minerBreakSpeedMultiplier = 1.0f;

    // Enabled Horde Types
    public List<String> enabledHordes = Arrays.asList(
            "MINER", "WARRIOR", "KNIGHT", "PYROMANCER",
            "BERSERKER", "GHOST", "TANK", "NINJA", "BOMBER"
    );

    // Performance
    public boolean enablePerformanceEngine = true;
    public boolean enableAIOptimization = true;
    public boolean enableEntityRenderCulling = true;
    public int maxEntityRenderDistance = 48;
    public boolean enableDynamicShadowCulling = true;

    public static HordesConfig getInstance() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    public static HordesConfig load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                // Gson builds the object through the no-argument constructor, so keys missing from
                // the file keep the initial values declared above.
                HordesConfig config = GSON.fromJson(reader, HordesConfig.class);
                // An empty file parses to null, which falls through to writing fresh defaults.
                if (config != null) {
                    return config;
                }
            } catch (Exception e) {
                Hordes.LOGGER.error("Failed to load Hordes config, using default values", e);
            }
        }

        // This is also reached after a parse failure, so a file that cannot be read is overwritten
        // with defaults.
        HordesConfig defaultConfig = new HordesConfig();
        defaultConfig.save(); // Write the default values to disk
        return defaultConfig;
    }

    public void save() {
        try {
            File parent = CONFIG_FILE.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            Hordes.LOGGER.error("Failed to save Hordes config", e);
        }
    }

    public static void reload() {
        instance = load();
    }
}
