// Stand-in for the game's SoundEvents: the sounds the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14792 = new class_3414("horde.warning");
    public static final class_3414 field_14671 = new class_3414("horde.arrival");
    public static final class_3414 field_15079 = new class_3414("entity.tnt.primed");
}
