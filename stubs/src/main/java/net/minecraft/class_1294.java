// Stand-in for the game's StatusEffects: the effects the mod gives.
package net.minecraft;

/**
 * Unlike the game's, these effects carry no category or colour, only a name.
 */
public class class_1294 {
    public static final class_1291 field_5904 = new class_1291("speed");
    public static final class_1291 field_5910 = new class_1291("strength");
    public static final class_1291 field_5907 = new class_1291("resistance");
    public static final class_1291 field_5918 = new class_1291("fire_resistance");
    public static final class_1291 field_5913 = new class_1291("jump_boost");
    public static final class_1291 field_5905 = new class_1291("invisibility");
    public static final class_1291 field_5909 = new class_1291("slowness");
}
