// Stand-in for Fabric API's FabricDataGenerator: handed to the datagen entrypoint; it generates nothing.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
