package com.vallaro.hordes.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class HordesClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
	}

}
