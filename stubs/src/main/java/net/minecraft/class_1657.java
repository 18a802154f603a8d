// Stand-in for the game's PlayerEntity: a game mode of "survival", "creative" or "spectator".
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public String gameMode = "survival";

    protected class_1657(class_1937 world) {
        super(world, 1.8F, 1.62F);
    }

    public boolean method_7337() {
        return gameMode.equals("creative");
    }

    public boolean method_7325() {
        return gameMode.equals("spectator");
    }
}
