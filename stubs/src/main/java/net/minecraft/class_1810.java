// Stand-in for the game's PickaxeItem: an item with its tier's mining speed.
package net.minecraft;

public class class_1810 extends class_1792 {
    final float miningSpeed;

    public class_1810(String name, float miningSpeed) {
        super(name);
        this.miningSpeed = miningSpeed;
    }
}
