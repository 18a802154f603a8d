/*
 * Client-side entry point whose only action on client initialization is writing one info line to
 * the shared mod logger.
 */
package com.vallaro.hordes.client;

import com.vallaro.hordes.Hordes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class HordesClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		Hordes.LOGGER.info("HORDES mod by Quillfen client initialized! Ready for 50+ FPS boost!");
	}

}
