// Stand-in for the game's Entity: a position, a few flags, command tags and its age; no physics.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1297 {
    private static int lastId;

    private final int id = ++lastId;
    protected final class_1937 world;
    private final float height;
    private final float eyeHeight;
    private final Set<String> tags = new HashSet<>();
    public double x;
    public double y;
    public double z;
    public float yaw;
    public class_243 velocity = new class_243(0, 0, 0);
    public boolean onGround;
    public boolean field_5976;
    public int field_6012;
    public int fireTicks;
    public boolean glowing;
    public String customName;
    private boolean removed;

    protected class_1297(class_1937 world, float height, float eyeHeight) {
        this.world = world;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    public void method_5773() {
        field_6012++;
    }

    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public double method_23320() {
        return y + eyeHeight;
    }

    public double method_23323(double scale) {
        return y + height * scale;
    }

    public class_2338 method_24515() {
        return class_2338.ofFloored(x, y, z);
    }

    /** South for yaw 0, then west, north and east a quarter turn each. */
    public class_2350 method_5735() {
        return class_2350.values()[Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4)];
    }

    public double method_5858(class_1297 other) {
        return squaredDistanceTo(other.x, other.y, other.z);
    }

    public double squaredDistanceTo(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public int method_5628() {
        return id;
    }

    /**
     * Only removal ends life here; the game's LivingEntity also counts an entity dead once its
     * health reaches zero.
     */
    public boolean method_5805() {
        return !removed;
    }

    public boolean method_5851() {
        return glowing;
    }

    public boolean method_16914() {
        return customName != null;
    }

    public Set<String> method_5752() {
        return tags;
    }

    public void method_5780(String tag) {
        tags.add(tag);
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    /**
     * pitch is ignored here; the game stores it too.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
    }

    public void method_5639(int seconds) {
        // This always overwrites fireTicks, so a shorter call cuts a longer fire; the game keeps
        // the longer one.
        fireTicks = seconds * 20;
    }
}
