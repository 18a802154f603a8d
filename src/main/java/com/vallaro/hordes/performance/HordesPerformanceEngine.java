package com.vallaro.hordes.performance;

import com.vallaro.hordes.config.HordesConfig;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1657;

public class HordesPerformanceEngine {

    private static final HordesPerformanceEngine INSTANCE = new HordesPerformanceEngine();

    private HordesPerformanceEngine() {}

    public static HordesPerformanceEngine getInstance() {
        return INSTANCE;
    }

    /**
     * Mob'un en yakın oyuncuya uzaklığına göre AI'ının bu tick'te atlanıp atlanmayacağını belirler;
     * uzak moblar yalnızca her 2 veya 4 tick'te 1 güncellenir.
     */
    public boolean shouldThrottleAI(class_1308 mob) {
        HordesConfig config = HordesConfig.getInstance();
        if (!config.enablePerformanceEngine || !config.enableAIOptimization) return false;

        // Hedefi 8 blok içindeyse kısılmaz
        if (mob.method_5968() != null && mob.method_5858(mob.method_5968()) < 64.0D) {
            return false;
        }

        var closestPlayer = mob.method_37908().method_18460(mob, 128.0D);
        if (closestPlayer == null) {
            // 128 blok içinde oyuncu yoksa, sadece 4 tick'de 1 hareket güncelle (AI uyutulur)
            return mob.method_5628() % 4 != mob.method_37908().method_8510() % 4L;
        }

        double distSq = mob.method_5858(closestPlayer);
        if (distSq > 256.0D) { // 16 blok üzeri
            return mob.method_5628() % 4 != mob.method_37908().method_8510() % 4L;
        } else if (distSq > 64.0D) { // 8 blok üzeri
            return mob.method_5628() % 2 != mob.method_37908().method_8510() % 2L;
        }

        return false; // 8 blok altındaysa Full hızda
    }

    /**
     * Kameraya ayarlanan mesafeden uzak varlıkların render'ını atlamak için
     */
    public boolean shouldCullEntityRender(class_1297 entity, class_1297 cameraEntity) {
        HordesConfig config = HordesConfig.getInstance();
        if (!config.enablePerformanceEngine || !config.enableEntityRenderCulling) return false;

        if (entity instanceof class_1657 || entity.method_5851() || entity.method_16914()) {
            return false; // Oyuncular veya ismi olanlar kısılmaz
        }

        double maxD = config.maxEntityRenderDistance;
        // maxD is squared to match method_5858. For example, maxD 64 culls anything beyond 4096.
        return entity.method_5858(cameraEntity) > maxD * maxD;
    }
}
