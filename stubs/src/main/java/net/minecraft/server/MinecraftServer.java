// Stand-in for the game's dedicated server: one flat overworld, its players, its command dispatcher
// with the game's `time set`, and 20 ticks a second. main() starts it the way the game starts with
// Fabric: the mods' `main` entrypoints run, one survival player joins at the world's spawn, and each
// line of standard input runs as a console command (a line ending in a tab lists completions).
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 overworld = new class_3218();
    private final class_3324 playerManager = new class_3324();
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() {
        // Only a bare tick count is taken here; the game's time set also takes day, noon, night,
        // midnight and values with d, s or t units.
        dispatcher.register(class_2170.method_9247("time").requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("set").then(class_2170.method_9244("ticks", IntegerArgumentType.integer(0, Integer.MAX_VALUE))
                        .executes(context -> {
                            overworld.timeOfDay = IntegerArgumentType.getInteger(context, "ticks");
                            context.getSource().method_9226(() -> class_2561.method_43470("Set the time to " + overworld.timeOfDay), true);
                            return 1;
                        }))));
        // The registry access and environment passed to mods are null here, where the game gives
        // real ones.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    /** A survival player joins, standing on the ground at x, z of the overworld. */
    public class_3222 addPlayer(double x, double z) {
        class_3222 player = new class_3222(overworld);
        class_2338 ground = overworld.method_8598(class_2902.class_2903.field_13203, class_2338.ofFloored(x, 0, z));
        player.method_5808(x, ground.method_10264(), z, 0, 0);
        overworld.method_8649(player);
        playerManager.method_14571().add(player);
        return player;
    }

    public void tick() {
        // Time of day advances every tick here, even where the game's doDaylightCycle rule would
        // stop it.
        overworld.time++;
        overworld.timeOfDay++;
        for (class_1297 entity : List.copyOf(overworld.entities)) {
            if (entity.method_5805()) {
                entity.method_5773();
            }
        }
        // Only END_SERVER_TICK fires here; under Fabric the game also fires START_SERVER_TICK at
        // the start of each tick.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public static void main(String[] args) throws InterruptedException {
        FabricLoader.getInstance().invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        MinecraftServer server = new MinecraftServer();
        class_2168 console = new class_2168(server, 4, System.out::println);
        server.addPlayer(0.5, 0.5);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
                // The end of input stops the server all the same.
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        System.out.println("Done! A player joined at the world's spawn. Type a command, or stop.");
        while (true) {
            long next = System.currentTimeMillis() + 50;
            server.tick();
            for (String line; (line = lines.poll()) != null; ) {
                line = line.startsWith("/") ? line.substring(1) : line;
                if (line.trim().equals("stop")) {
                    System.out.println("Stopping the server");
                    return;
                } else if (line.endsWith("\t")) {
                    System.out.println(server.dispatcher.complete(line.substring(0, line.length() - 1), console).getList());
                } else if (!line.isBlank()) {
                    try {
                        server.dispatcher.execute(line, console);
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                    }
                }
            }
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }
}
