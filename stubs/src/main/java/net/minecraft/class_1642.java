// Stand-in for the game's ZombieEntity: its custom goals are added while it is built.
package net.minecraft;

public class class_1642 extends class_1308 {
    public class_1642(class_1937 world) {
        super(world);
        method_7208();
    }

    protected void method_7208() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }
}
