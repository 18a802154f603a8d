// Stand-in for the game's MinecraftClient: one instance with a camera entity. Building it runs the
// mods' `client` entrypoints, as the game does when its client starts; nothing is shown.
package net.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static class_310 instance;
    public class_1297 cameraEntity;

    public class_310() {
        instance = this;
        FabricLoader.getInstance().invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1297 method_1560() {
        return cameraEntity;
    }
}
