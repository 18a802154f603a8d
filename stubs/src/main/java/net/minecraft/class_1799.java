// Stand-in for the game's ItemStack: one item (null for an empty hand).
package net.minecraft;

public class class_1799 {
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    /** The pickaxe tier's speed, 1 for any other item. */
    public float method_7924(class_2680 state) {
        return item instanceof class_1810 pickaxe ? pickaxe.miningSpeed : 1.0F;
    }
}
