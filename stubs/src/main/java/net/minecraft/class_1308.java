// Stand-in for the game's MobEntity: goals, a target, persistence, sight and a look control. Its AI
// step runs on the server side only.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    private final class_1413 visibilityCache = new class_1413(this);
    private final class_1333 lookControl = new class_1333();
    private class_1309 target;
    public boolean persistent;

    protected class_1308(class_1937 world) {
        super(world, 1.95F, 1.74F);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!world.field_9236) {
            method_6023();
        }
    }

    protected void method_6023() {
        field_6201.tick();
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1413 method_5985() {
        return visibilityCache;
    }

    public class_1333 method_5988() {
        return lookControl;
    }

    public void method_5971() {
        persistent = true;
    }
}
