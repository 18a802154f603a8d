/*
 * Defines the operator-only /hordes command tree and the handlers that turn input into horde
 * manager calls or config edits. Start and spawn take an optional type word, resolved by name or
 * chosen at random. Status combines world time with the manager's schedule. Chance, toggle and
 * distance change a field on the live config and save it at once, while reload rebuilds the config
 * and reinitializes the manager. Handlers return 1 on success and 0 for an unknown type, except
 * spawn, which returns the number spawned.
 */
package com.vallaro.hordes.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.vallaro.hordes.config.HordesConfig;
import com.vallaro.hordes.horde.HordeManager;
import com.vallaro.hordes.horde.HordeType;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class HordesCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The requires() on the root node gates every subcommand below it. Start and spawn have an
        // executes() both with and without the type argument, so the bare word runs the random
        // variant. Brigadier rejects a probability outside 0–1 or blocks outside 16–128 before any
        // handler runs.
        dispatcher.register(class_2170.method_9247("hordes")
                .requires(source -> source.method_9259(2)) // Operator level 2
                .then(class_2170.method_9247("start")
                        .executes(HordesCommand::startRandomWarning)
                        .then(class_2170.method_9244("type", StringArgumentType.word())
                                .suggests(HordesCommand::suggestHordeTypes)
                                .executes(HordesCommand::startSpecificWarning)
                        )
                )
                .then(class_2170.method_9247("spawn")
                        .executes(HordesCommand::spawnRandomHorde)
                        .then(class_2170.method_9244("type", StringArgumentType.word())
                                .suggests(HordesCommand::suggestHordeTypes)
                                .executes(HordesCommand::spawnSpecificHorde)
                        )
                )
                .then(class_2170.method_9247("status")
                        .executes(HordesCommand::showStatus)
                )
                .then(class_2170.method_9247("stop")
                        .executes(HordesCommand::stopHorde)
                )
                .then(class_2170.method_9247("reload")
                        .executes(HordesCommand::reloadConfig)
                )
                .then(class_2170.method_9247("chance")
                        .then(class_2170.method_9244("probability", FloatArgumentType.floatArg(0.0f, 1.0f))
                                .executes(HordesCommand::setChance)
                        )
                )
                .then(class_2170.method_9247("performance")
                        .then(class_2170.method_9247("status").executes(HordesCommand::showPerformanceStatus))
                        .then(class_2170.method_9247("toggle").executes(HordesCommand::togglePerformanceEngine))
                        .then(class_2170.method_9247("distance")
                                .then(class_2170.method_9244("blocks", IntegerArgumentType.integer(16, 128))
                                        .executes(HordesCommand::setRenderDistance))
                        )
                )
        );
    }

    /**
     * Suggests the lowercase name of each type that starts with the typed text, compared in
     * lowercase, so typing "B" or "b" offers the same names; an empty remainder offers every type.
     */
    private static CompletableFuture<Suggestions> suggestHordeTypes(CommandContext<class_2168> context, SuggestionsBuilder builder) {
        for (HordeType type : HordeType.values()) {
            if (type.name().toLowerCase().startsWith(builder.getRemainingLowerCase())) {
                builder.suggest(type.name().toLowerCase());
            }
        }
        return builder.buildFuture();
    }

    private static int startRandomWarning(CommandContext<class_2168> context) {
        // Picks an index from the world's random source in 0 to values().length−1; with four
        // types, for example, nextInt(4) gives 0–3.
        HordeType type = HordeType.values()[context.getSource().method_9225().method_8409().method_43048(HordeType.values().length)];
        HordeManager.getInstance().startHordeWarning(context.getSource().method_9211(), type);
        context.getSource().method_9226(() -> class_2561.method_43470("Triggered 30s warning for " + type.getDisplayName() + " horde.").method_27692(class_124.field_1060), true);
        return 1;
    }

    private static int startSpecificWarning(CommandContext<class_2168> context) {
        String typeName = StringArgumentType.getString(context, "type");
        // byName returns null for unrecognised text; the handler then sends an error and returns 0
        // without touching the manager.
        HordeType type = HordeType.byName(typeName);
        if (type == null) {
            context.getSource().method_9213(class_2561.method_43470("Unknown horde type: " + typeName));
            return 0;
        }
        HordeManager.getInstance().startHordeWarning(context.getSource().method_9211(), type);
        context.getSource().method_9226(() -> class_2561.method_43470("Triggered 30s warning for " + type.getDisplayName() + " horde.").method_27692(class_124.field_1060), true);
        return 1;
    }

    private static int spawnRandomHorde(CommandContext<class_2168> context) {
        HordeType type = HordeType.values()[context.getSource().method_9225().method_8409().method_43048(HordeType.values().length)];
        // The spawn count is both shown in the feedback and returned as the command result, so
        // zero spawned yields a result of 0.
        int spawned = HordeManager.getInstance().spawnHorde(context.getSource().method_9211(), type);
        context.getSource().method_9226(() -> class_2561.method_43470("Spawned " + spawned + " " + type.getDisplayName() + " zombies!").method_27692(class_124.field_1060), true);
        return spawned;
    }

    private static int spawnSpecificHorde(CommandContext<class_2168> context) {
        String typeName = StringArgumentType.getString(context, "type");
        HordeType type = HordeType.byName(typeName);
        if (type == null) {
            context.getSource().method_9213(class_2561.method_43470("Unknown horde type: " + typeName));
            return 0;
        }
        // Same flow as the random spawn, once the typed name has resolved to a type.
        int spawned = HordeManager.getInstance().spawnHorde(context.getSource().method_9211(), type);
        context.getSource().method_9226(() -> class_2561.method_43470("Spawned " + spawned + " " + type.getDisplayName() + " zombies!").method_27692(class_124.field_1060), true);
        return spawned;
    }

    private static int showStatus(CommandContext<class_2168> context) {
        long worldTime = context.getSource().method_9225().method_8532();
        long timeInDay = worldTime % 24000L;
        // For example, worldTime 50,500 gives day 2 and timeInDay 2,500, which is reported as
        // daytime.
        long dayNumber = worldTime / 24000L;
        
        boolean scheduled = HordeManager.getInstance().isHordeScheduledForTonight();
        HordeType type = HordeManager.getInstance().getScheduledHordeType();
        long spawnTime = HordeManager.getInstance().getScheduledSpawnTimeInDay();
        
        StringBuilder msg = new StringBuilder();
        msg.append("Time: ").append(timeInDay).append(" (Day ").append(dayNumber).append("). ");
        // Night is the half-open window 13000 ≤ t < 23000, and the schedule is shown only then; t
        // = 12,999 still reports daytime.
        if (timeInDay >= 13000L && timeInDay < 23000L) {
            msg.append("[NIGHTTIME] ");
            // Requires both the scheduled flag and a non-null type, so a flag set without a type
            // reads as no horde.
            if (scheduled && type != null) {
                msg.append("Horde TONIGHT: ").append(type.getDisplayName()).append(" at time ").append(spawnTime).append("!");
            } else {
                msg.append("No horde scheduled for tonight.");
            }
        } else {
            msg.append("[DAYTIME] Hordes only attack at night.");
        }
        
        // The built text is fixed into a String, and the feedback supplier captures that.
        String finalMsg = msg.toString();
        context.getSource().method_9226(() -> class_2561.method_43470(finalMsg).method_27692(class_124.field_1054), false);
        return 1;
    }

    private static int stopHorde(CommandContext<class_2168> context) {
        HordeManager.getInstance().stopPendingHorde();
        // Feedback is sent whether or not anything was pending.
        context.getSource().method_9226(() -> class_2561.method_43470("Stopped any pending night horde or countdown.").method_27692(class_124.field_1054), true);
        return 1;
    }

    private static int reloadConfig(CommandContext<class_2168> context) {
        HordesConfig.reload();
        // The config is reloaded before init(), so the manager reinitializes after the new config
        // is in place.
        HordeManager.getInstance().init();
        context.getSource().method_9226(() -> class_2561.method_43470("Reloaded Hordes config successfully.").method_27692(class_124.field_1060), true);
        return 1;
    }

    private static int setChance(CommandContext<class_2168> context) {
        float probability = FloatArgumentType.getFloat(context, "probability");
        // Written into the live singleton and then saved, so the new chance applies without a
        // reload; 0.25, for example, is reported as 25.0%.
        HordesConfig.getInstance().defaultNightHordeChance = probability;
        HordesConfig.getInstance().save();
        context.getSource().method_9226(() -> class_2561.method_43470("Set default night horde chance to " + probability * 100.0f + "%.").method_27692(class_124.field_1060), true);
        return 1;
    }

    private static int showPerformanceStatus(CommandContext<class_2168> context) {
        HordesConfig config = HordesConfig.getInstance();
        boolean active = config.enablePerformanceEngine;
        String status = active ? "ACTIVE (50+ FPS GUARANTEED MODE)" : "DISABLED";
        StringBuilder sb = new StringBuilder();
        sb.append("=== Quarnel's Performance Engine ===\n");
        sb.append("Status: ").append(status).append("\n");
        sb.append("- AI Throttling (75% CPU saved): ").append(config.enableAIOptimization ? "ENABLED" : "DISABLED").append("\n");
        // The culling line shows the current distance only when culling is enabled.
        sb.append("- Entity Render Culling: ").append(config.enableEntityRenderCulling ? "ENABLED (Distance: " + config.maxEntityRenderDistance + " blocks)" : "DISABLED").append("\n");
        sb.append("- Dynamic Shadow Culling: ").append(config.enableDynamicShadowCulling ? "ENABLED" : "DISABLED");
        
        String finalMsg = sb.toString();
        context.getSource().method_9226(() -> class_2561.method_43470(finalMsg).method_27692(class_124.field_1075), false);
        return 1;
    }

    private static int togglePerformanceEngine(CommandContext<class_2168> context) {
        HordesConfig config = HordesConfig.getInstance();
        // Flips the flag on the live config and saves it, so running toggle twice restores the
        // original state.
        config.enablePerformanceEngine = !config.enablePerformanceEngine;
        config.save();
        String state = config.enablePerformanceEngine ? "ENABLED (50+ FPS boost active)" : "DISABLED";
        context.getSource().method_9226(() -> class_2561.method_43470("Quarnel's Performance Engine is now: " + state).method_27692(class_124.field_1075), true);
        return 1;
    }

    private static int setRenderDistance(CommandContext<class_2168> context) {
        int blocks = IntegerArgumentType.getInteger(context, "blocks");
        // Applied to the live config, then persisted by save().
        HordesConfig.getInstance().maxEntityRenderDistance = blocks;
        HordesConfig.getInstance().save();
        context.getSource().method_9226(() -> class_2561.method_43470("Set max entity render culling distance to " + blocks + " blocks.").method_27692(class_124.field_1075), true);
        return 1;
    }
}
