// Stand-in for the game's World: clocks, one random, its entities, and the block states set in it
// over flat ground (solid below y 64, air from 64 up). Keeps the sounds, breaking progress and
// explosions it was given; nothing is drawn or simulated beyond that.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public final boolean field_9236;
    public long time;
    public long timeOfDay;
    private final class_5819 random = new class_5819();
    public final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final Map<class_2338, Integer> breakingProgress = new HashMap<>();
    public final List<class_3414> sounds = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();

    public record Explosion(class_1297 source, double x, double y, double z, float power) {}

    public enum class_7867 {
        field_40891
    }

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public long method_8510() {
        return time;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public class_5819 method_8409() {
        return random;
    }

    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        return method_18459(entity.x, entity.y, entity.z, maxDistance, false);
    }

    /** The nearest player within maxDistance, spectators left out, and creative ones too if asked. */
    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 closest = null;
        // A negative maxDistance caps the search at its absolute value; in the game it means no
        // limit.
        double closestSq = maxDistance * maxDistance;
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player && !player.method_7325() && !(ignoreCreative && player.method_7337())) {
                double distanceSq = player.squaredDistanceTo(x, y, z);
                if (distanceSq < closestSq) {
                    closest = player;
                    closestSq = distanceSq;
                }
            }
        }
        return closest;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, pos.method_10264() < 64 ? class_2680.STONE : class_2680.AIR);
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
    }

    public boolean isSolid(class_2338 pos) {
        return !method_8320(pos).method_26220(this, pos).method_1110();
    }

    /**
     * The drop flag and breaker are ignored: nothing drops and no break effect plays, unlike the
     * game.
     */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        boolean broken = !method_8320(pos).method_26215();
        setBlockState(pos, class_2680.AIR);
        return broken;
    }

    public void method_8517(int entityId, class_2338 pos, int progress) {
        if (progress < 0) {
            breakingProgress.remove(pos);
        } else {
            breakingProgress.put(pos, progress);
        }
    }

    /**
     * Only the sound is kept; position, category, volume, pitch and the excluded player are
     * ignored.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    /**
     * Only recorded; the game's explosion also breaks blocks and hurts entities.
     */
    public void method_8437(class_1297 source, double x, double y, double z, float power, class_7867 type) {
        explosions.add(new Explosion(source, x, y, z, power));
    }

    /** The first position above the highest solid block of the column. */
    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        int y = method_31600();
        while (y > method_31607() && !isSolid(new class_2338(pos.method_10263(), y - 1, pos.method_10260()))) {
            y--;
        }
        return new class_2338(pos.method_10263(), y, pos.method_10260());
    }

    public int method_31607() {
        return -64;
    }

    public int method_31600() {
        return 320;
    }
}
