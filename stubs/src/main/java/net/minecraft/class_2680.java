// Stand-in for the game's BlockState: the few blocks the mod needs, each with a hardness (negative:
// unbreakable), a full or empty collision shape and the stone sound group.
package net.minecraft;

public class class_2680 {
    public static final class_2680 AIR = new class_2680(0.0F, false);
    public static final class_2680 STONE = new class_2680(1.5F, true);
    public static final class_2680 BEDROCK = new class_2680(-1.0F, true);
    public static final class_2680 GRASS = new class_2680(0.0F, false);
    private static final class_2498 SOUNDS = new class_2498(new class_3414("block.stone.hit"), new class_3414("block.stone.break"));

    private final float hardness;
    private final class_265 shape;

    private class_2680(float hardness, boolean solid) {
        this.hardness = hardness;
        this.shape = new class_265(!solid);
    }

    public boolean method_26215() {
        return this == AIR;
    }

    public class_265 method_26220(class_1937 world, class_2338 pos) {
        return shape;
    }

    public float method_26214(class_1937 world, class_2338 pos) {
        return hardness;
    }

    public class_2498 method_26231() {
        return SOUNDS;
    }
}
