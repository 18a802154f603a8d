/*
 * Decides each in-game night whether a horde comes, warns everyone before it arrives, and spawns
 * zombies around the targeted players. tick runs the nightly schedule: it rolls once per day
 * number at nightfall, picks a spawn time and type, and fires the warning and then the spawn as
 * time of day passes those marks. startHordeWarning instead starts a countdown that tick counts
 * down, and the nightly checks pause while it runs. All state lives in the one shared instance,
 * and settings are re-read from HordesConfig at each use.
 */
package com.vallaro.hordes.horde;

import com.vallaro.hordes.Hordes;
import com.vallaro.hordes.config.HordesConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1642;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

public class HordeManager {

    private static final HordeManager INSTANCE = new HordeManager();

    /**
     * Day number last rolled for. It limits the roll to once per night, and -1 lets day 0 be
     * rolled after init.
     */
    private long lastCheckedDayNumber = -1;
    private boolean hordeScheduledForTonight = false;
    private long scheduledWarningTimeInDay = -1;
    private long scheduledSpawnTimeInDay = -1;
    private HordeType scheduledHordeType = null;
    private boolean warningSent = false;
    private boolean spawnedTonight = false;

    /**
     * Ticks left until a forced spawn; -1 means no forced horde is pending.
     */
    private int forceCountdownTicks = -1;
    private HordeType forceHordeType = null;

    private HordeManager() {}

    public static HordeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Clears the per-night and forced flags. The scheduled time and type keep their old values,
     * but tick does not read them until a new successful roll sets them again.
     */
    public void init() {
        lastCheckedDayNumber = -1;
        hordeScheduledForTonight = false;
        warningSent = false;
        spawnedTonight = false;
        forceCountdownTicks = -1;
        forceHordeType = null;
    }

    public void tick(MinecraftServer server) {
        // The whole method returns early here, so a forced countdown also freezes until a player
        // is online.
        if (server.method_3760().method_14574() == 0) {
            return; // No players online, no need to schedule/spawn
        }

        // Force countdown processing
        if (forceCountdownTicks > 0) {
            // While a countdown runs, the nightly checks below are skipped, including on the tick
            // it reaches zero and spawns; for example, a count of 600 spawns on the 600th tick
            // counted.
            forceCountdownTicks--;
            if (forceCountdownTicks == 0 && forceHordeType != null) {
                spawnHorde(server, forceHordeType);
                forceHordeType = null;
            }
            return;
        }

        class_3218 overworld = server.method_30002();
        long worldTime = overworld.method_8532();
        long timeInDay = worldTime % 24000;
        long currentDayNumber = worldTime / 24000;

        // Night is from 13000 to 23000 in Minecraft
        boolean isNight = (timeInDay >= 13000 && timeInDay < 23000);

        if (isNight) {
            // Check if we need to roll the dice for a new day
            if (lastCheckedDayNumber != currentDayNumber) {
                // Updated before the roll so a failed roll is not retried on later ticks of the
                // same night.
                lastCheckedDayNumber = currentDayNumber;
                warningSent = false;
                spawnedTonight = false;
                hordeScheduledForTonight = false;

                float chance;
                // The first two days use the separate early-days chance
                if (currentDayNumber == 0 || currentDayNumber == 1) {
                    chance = HordesConfig.getInstance().earlyDaysHordeChance;
                } else {
                    chance = HordesConfig.getInstance().defaultNightHordeChance;
                }

                class_5819 random = overworld.method_8409();
                // With the default chance of 0.35, about one night in three from day 2 onward gets
                // a horde.
                if (random.method_43057() < chance) {
                    hordeScheduledForTonight = true;
                    scheduledHordeType = selectRandomEnabledHorde(random);
                    
                    // Random spawn time between 14000 and 22000
                    scheduledSpawnTimeInDay = 14000 + random.method_43048(8000);
                    // With the default 600, a spawn at 15000 is warned at 14400. A warning mark
                    // that falls below 13000 simply fires on the first night tick, because these
                    // checks only run from 13000 on.
                    scheduledWarningTimeInDay = scheduledSpawnTimeInDay - HordesConfig.getInstance().warningTimeTicks;
                    
                    Hordes.LOGGER.info("Horde ({}) randomly scheduled for tonight (Day {}) at time {}", scheduledHordeType.name(), currentDayNumber, scheduledSpawnTimeInDay);
                }
            }

            // Transmit warning if warning time is reached and we haven't warned yet
            if (hordeScheduledForTonight && !warningSent && timeInDay >= scheduledWarningTimeInDay) {
                sendHordeWarning(server, scheduledHordeType);
                warningSent = true;
            }

            // Trigger spawn if spawn time is reached
            if (hordeScheduledForTonight && warningSent && !spawnedTonight && timeInDay >= scheduledSpawnTimeInDay) {
                spawnHorde(server, scheduledHordeType);
                spawnedTonight = true;
                hordeScheduledForTonight = false;
            }
        } else {
            // If it is not night, and a horde was not spawned during this cycle, cleanup
            if (hordeScheduledForTonight && !spawnedTonight) {
                // warningSent is left as it is here and is cleared by the next night's roll.
                hordeScheduledForTonight = false;
            }
        }
    }

    public void startHordeWarning(MinecraftServer server, HordeType type) {
        this.forceHordeType = type;
        // The count is at least 1, so a zero or negative warning time still spawns on the next
        // counted tick; a count of 0 would fail the countdown check in tick and never spawn.
        this.forceCountdownTicks = Math.max(1, HordesConfig.getInstance().warningTimeTicks);
        sendHordeWarning(server, type);
    }

    private void sendHordeWarning(MinecraftServer server, HordeType type) {
        class_2561 warningText = class_2561.method_43470(type.getWarningText())
                .method_27695(class_124.field_1065, class_124.field_1067); // Gold + Bold
        server.method_3760().method_43514(warningText, false);

        // Play a warning sound to all players
        for (class_3222 p : server.method_3760().method_14571()) {
            p.method_17356(class_3417.field_14792, class_3419.field_15251, 1.0f, 1.0f);
        }

        Hordes.LOGGER.info("Horde warning broadcast for type: {}", type.name());
    }

    /**
     * Returns how many zombies the worlds accepted, which can be fewer than requested when a
     * position is outside the height bounds or an add is refused.
     */
    public int spawnHorde(MinecraftServer server, HordeType type) {
        List<class_3222> targets = new ArrayList<>();
        for (class_3222 player : server.method_3760().method_14571()) {
            if (!player.method_7337() && !player.method_7325() && player.method_5805()) {
                targets.add(player);
            }
        }

        // If no player passes all three checks, every online player becomes a target instead.
        if (targets.isEmpty()) {
            targets.addAll(server.method_3760().method_14571());
        }

        if (targets.isEmpty()) {
            return 0;
        }

        HordesConfig config = HordesConfig.getInstance();
        class_5819 random = server.method_30002().method_8409();
        int totalZombies = config.minZombies;
        
        // The random part ranges from 0 to max minus min, so the total lands in [min, max], which
        // is 20 to 80 with the defaults. When max is not above min, the total is exactly
        // minZombies.
        if (config.maxZombies > config.minZombies) {
            totalZombies += random.method_43048(config.maxZombies - config.minZombies + 1);
        }

        // Integer division drops the remainder: 50 zombies over 3 players gives 16 each (48 in
        // all), while 5 over 10 players is raised to 1 each (10 in all).
        int zombiesPerPlayer = Math.max(1, totalZombies / targets.size());
        int spawnedCount = 0;

        for (class_3222 player : targets) {
            class_3218 world = player.method_51469();
            
            for (int i = 0; i < zombiesPerPlayer; i++) {
                // Pick random spawn angle and radius
                double angle = random.method_43058() * 2.0 * Math.PI;
                // The distance runs inclusively from minSpawnRadius to maxSpawnRadius, 16 to 32 by
                // default. If the maximum is below the minimum, the bound becomes 1 and every
                // zombie spawns at minSpawnRadius.
                int distance = config.minSpawnRadius + random.method_43048(Math.max(1, config.maxSpawnRadius - config.minSpawnRadius + 1));

                double x = player.method_23317() + distance * Math.cos(angle);
                double z = player.method_23321() + distance * Math.sin(angle);

                // Retrieve ground altitude
                class_2338 topPos = world.method_8598(class_2902.class_2903.field_13203, new class_2338((int)Math.floor(x), 0, (int)Math.floor(z)));
                
                // Ensure spawn is inside height bounds
                if (topPos.method_10264() >= world.method_31607() && topPos.method_10264() < world.method_31600()) {
                    class_1642 zombie = new class_1642(world);
                    zombie.method_5808(x, topPos.method_10264(), z, random.method_43057() * 360.0f, 0.0f);
                    
                    type.equipZombie(zombie, random);
                    zombie.method_5780("hordes_aggro");

                    // Only zombies the world accepts count and get the player set on them; refused
                    // ones are dropped.
                    if (world.method_8649(zombie)) {
                        zombie.method_5980(player);
                        spawnedCount++;
                    }
                }
            }
        }

        // The message is broadcast even when nothing spawned, and it reports the real count.
        class_2561 spawnMsg = class_2561.method_43470("[HORDES] The " + type.getDisplayName() + " horde has arrived (" + spawnedCount + " zombies)!")
                .method_27695(class_124.field_1061, class_124.field_1067); // Red + Bold
        server.method_3760().method_43514(spawnMsg, false);

        // Play the arrival sound to all players
        for (class_3222 p : server.method_3760().method_14571()) {
            p.method_17356(class_3417.field_14671, class_3419.field_15251, 1.0f, 1.0f);
        }

        Hordes.LOGGER.info("Spawned horde {} with {} zombies", type.name(), spawnedCount);
        return spawnedCount;
    }

    /**
     * lastCheckedDayNumber is left untouched, so the current night is not rolled again after a
     * stop.
     */
    public void stopPendingHorde() {
        hordeScheduledForTonight = false;
        warningSent = false;
        spawnedTonight = false;
        forceCountdownTicks = -1;
        forceHordeType = null;
    }

    public boolean isHordeScheduledForTonight() {
        return hordeScheduledForTonight;
    }

    /**
     * This is -1 until the first successful roll, and it keeps the last value after that horde
     * spawns or is stopped.
     */
    public long getScheduledSpawnTimeInDay() {
        return scheduledSpawnTimeInDay;
    }

    public HordeType getScheduledHordeType() {
        return scheduledHordeType;
    }

    /**
     * Rebuilds the candidate list from config on each call. Names match case-insensitively and
     * unknown ones are skipped. Duplicates add extra weight: ["miner","MINER","TANK"] picks MINER
     * two times in three.
     */
    private HordeType selectRandomEnabledHorde(class_5819 random) {
        HordesConfig config = HordesConfig.getInstance();
        List<HordeType> enabled = new ArrayList<>();
        for (String name : config.enabledHordes) {
            HordeType t = HordeType.byName(name);
            if (t != null) enabled.add(t);
        }
        if (enabled.isEmpty()) {
            // Fallback if none enabled
            return HordeType.MINER;
        }
        return enabled.get(random.method_43048(enabled.size()));
    }
}
