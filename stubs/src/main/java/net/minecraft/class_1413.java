// Stand-in for the game's visibility cache: sight is clear when no solid block lies on the straight
// line between the two entities' eyes.
package net.minecraft;

public class class_1413 {
    private final class_1297 owner;

    public class_1413(class_1297 owner) {
        this.owner = owner;
    }

    public boolean method_6369(class_1297 other) {
        double dx = other.x - owner.x;
        double dy = other.method_23320() - owner.method_23320();
        double dz = other.z - owner.z;
        int steps = (int) (Math.sqrt(dx * dx + dy * dy + dz * dz) * 4) + 1;
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            class_2338 pos = class_2338.ofFloored(owner.x + dx * t, owner.method_23320() + dy * t, owner.z + dz * t);
            if (owner.world.isSolid(pos)) {
                return false;
            }
        }
        return true;
    }
}
