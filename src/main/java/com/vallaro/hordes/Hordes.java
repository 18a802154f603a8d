/*
 * Mod entry point. On initialization it creates the config and performance singletons and
 * initializes the horde manager. It then hooks the manager's tick to the end of every server tick
 * and registers the /hordes command tree whenever the command registration event fires. The
 * manager is initialized before either callback is registered, so its first tick always follows
 * init().
 */
package com.vallaro.hordes;

import com.vallaro.hordes.command.HordesCommand;
import com.vallaro.hordes.config.HordesConfig;
import com.vallaro.hordes.horde.HordeManager;
import com.vallaro.hordes.performance.HordesPerformanceEngine;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Hordes implements ModInitializer {
	public static final String MOD_ID = "hordes";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing HORDES mod by Quarnel...");

		// Initialize configurations via config system
		HordesConfig.getInstance();
		// Both getInstance() calls are made only to create the singletons early; their return
		// values are discarded.
		HordesPerformanceEngine.getInstance(); // Activate the performance engine
		
		// Initialize HordeManager
		HordeManager.getInstance().init();
		
		LOGGER.info("[Hordes Performance Engine] Quarnel's Performance Engine activated! Optimizing AI Pathfinding and Entity Rendering for 50+ FPS boost!");

		// Register server tick event for the horde manager
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// The singleton is looked up on every tick rather than captured, so the lambda always
			// reaches the current manager instance.
			HordeManager.getInstance().tick(server);
		});

		// Register /hordes commands
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			HordesCommand.register(dispatcher);
		});

		LOGGER.info("HORDES mod by Quarnel initialized successfully!");
	}

	/**
	 * Builds an identifier from MOD_ID and the given path; for example, path "x" pairs namespace
	 * "hordes" with "x".
	 */
	public static class_2960 id(String path) {
		return new class_2960(MOD_ID, path);
	}
}
