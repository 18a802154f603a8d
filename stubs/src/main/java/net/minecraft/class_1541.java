// Stand-in for the game's TntEntity (primed TNT): falls, moves by its velocity, stops on solid
// blocks, and explodes with power 4 when its fuse runs out.
package net.minecraft;

public class class_1541 extends class_1297 {
    private int fuse = 80;

    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) {
        super(world, 0.98F, 0.15F);
        method_5808(x, y, z, 0, 0);
    }

    public void method_6967(int fuse) {
        this.fuse = fuse;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        velocity = new class_243(velocity.x, velocity.y - 0.04, velocity.z);
        field_5976 = world.isSolid(class_2338.ofFloored(x + velocity.x, y, z + velocity.z));
        if (!field_5976) {
            x += velocity.x;
            z += velocity.z;
        }
        class_2338 below = class_2338.ofFloored(x, y + velocity.y, z);
        onGround = velocity.y < 0 && world.isSolid(below);
        y = onGround ? below.method_10264() + 1 : y + velocity.y;
        if (--fuse <= 0) {
            method_31472();
            if (!world.field_9236) {
                world.method_8437(this, x, method_23323(0.0625), z, 4.0F, class_1937.class_7867.field_40891);
            }
        }
    }
}
