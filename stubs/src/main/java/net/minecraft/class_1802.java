// Stand-in for the game's Items: the items the mod hands out, each a distinct named object.
package net.minecraft;

/**
 * Only the six pickaxes get a subclass with a mining speed; every other item is a bare named
 * object without behaviour, and nothing is registered in the game's item registry.
 */
public class class_1802 {
    public static final class_1792 field_8647 = new class_1810("wooden_pickaxe", 2);
    public static final class_1792 field_8387 = new class_1810("stone_pickaxe", 4);
    public static final class_1792 field_8403 = new class_1810("iron_pickaxe", 6);
    public static final class_1792 field_8335 = new class_1810("golden_pickaxe", 12);
    public static final class_1792 field_8377 = new class_1810("diamond_pickaxe", 8);
    public static final class_1792 field_22024 = new class_1810("netherite_pickaxe", 9);
    public static final class_1792 field_8091 = new class_1792("wooden_sword");
    public static final class_1792 field_8528 = new class_1792("stone_sword");
    public static final class_1792 field_8371 = new class_1792("iron_sword");
    public static final class_1792 field_8845 = new class_1792("golden_sword");
    public static final class_1792 field_8802 = new class_1792("diamond_sword");
    public static final class_1792 field_22022 = new class_1792("netherite_sword");
    public static final class_1792 field_8475 = new class_1792("iron_axe");
    public static final class_1792 field_8556 = new class_1792("diamond_axe");
    public static final class_1792 field_22025 = new class_1792("netherite_axe");
    public static final class_1792 field_8267 = new class_1792("leather_helmet");
    public static final class_1792 field_8283 = new class_1792("chainmail_helmet");
    public static final class_1792 field_8743 = new class_1792("iron_helmet");
    public static final class_1792 field_8862 = new class_1792("golden_helmet");
    public static final class_1792 field_8805 = new class_1792("diamond_helmet");
    public static final class_1792 field_22027 = new class_1792("netherite_helmet");
    public static final class_1792 field_8577 = new class_1792("leather_chestplate");
    public static final class_1792 field_8873 = new class_1792("chainmail_chestplate");
    public static final class_1792 field_8523 = new class_1792("iron_chestplate");
    public static final class_1792 field_8678 = new class_1792("golden_chestplate");
    public static final class_1792 field_8058 = new class_1792("diamond_chestplate");
    public static final class_1792 field_22028 = new class_1792("netherite_chestplate");
    public static final class_1792 field_8570 = new class_1792("leather_leggings");
    public static final class_1792 field_8218 = new class_1792("chainmail_leggings");
    public static final class_1792 field_8396 = new class_1792("iron_leggings");
    public static final class_1792 field_8416 = new class_1792("golden_leggings");
    public static final class_1792 field_8348 = new class_1792("diamond_leggings");
    public static final class_1792 field_22029 = new class_1792("netherite_leggings");
    public static final class_1792 field_8370 = new class_1792("leather_boots");
    public static final class_1792 field_8313 = new class_1792("chainmail_boots");
    public static final class_1792 field_8660 = new class_1792("iron_boots");
    public static final class_1792 field_8753 = new class_1792("golden_boots");
    public static final class_1792 field_8285 = new class_1792("diamond_boots");
    public static final class_1792 field_22030 = new class_1792("netherite_boots");
    public static final class_1792 field_8255 = new class_1792("shield");
    public static final class_1792 field_8810 = new class_1792("torch");
    public static final class_1792 field_8884 = new class_1792("flint_and_steel");
    public static final class_1792 field_8814 = new class_1792("fire_charge");
    public static final class_1792 field_8626 = new class_1792("tnt");
}
