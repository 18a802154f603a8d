// Stand-in for the game's LivingEntity: equipment by slot, status effects and the last hand swung.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1309 extends class_1297 {
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    public final List<class_1293> effects = new ArrayList<>();
    public class_1268 swungHand;

    protected class_1309(class_1937 world, float height, float eyeHeight) {
        super(world, height, eyeHeight);
    }

    public void method_6092(class_1293 effect) {
        // A repeated effect is appended again; the game keeps one instance per effect and upgrades
        // it.
        effects.add(effect);
    }

    public class_1799 method_6047() {
        return equipment.getOrDefault(class_1304.field_6173, new class_1799(null));
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public void method_6104(class_1268 hand) {
        swungHand = hand;
    }

    public class_5819 method_6051() {
        return world.method_8409();
    }
}
