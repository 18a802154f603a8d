// Stand-in for the game's GoalSelector: each AI step stops the running goals that should not go on,
// starts the idle ones that can start and whose controls are free, then ticks the running ones.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class class_1355 {
    private final List<Entry> entries = new ArrayList<>();

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void method_6277(int priority, class_1352 goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    public List<class_1352> getGoals() {
        return entries.stream().map(entry -> entry.goal).toList();
    }

    public void tick() {
        for (Entry entry : entries) {
            if (entry.running && !entry.goal.method_6266()) {
                entry.running = false;
                entry.goal.method_6270();
            }
        }
        for (Entry entry : entries) {
            if (!entry.running && controlsFree(entry) && entry.goal.method_6264()) {
                entry.running = true;
                entry.goal.method_6269();
            }
        }
        for (Entry entry : entries) {
            if (entry.running) {
                entry.goal.method_6268();
            }
        }
    }

    private boolean controlsFree(Entry entry) {
        return entries.stream().noneMatch(other -> other.running && !Collections.disjoint(other.goal.controls, entry.goal.controls));
    }
}
