/*
 * Cancels the hooked class_1308 method at its head whenever
 * HordesPerformanceEngine.shouldThrottleAI returns true, so all distance and tick-parity rules
 * live in that engine.
 */
package com.vallaro.hordes.mixin;

import com.vallaro.hordes.performance.HordesPerformanceEngine;

import net.minecraft.class_1308;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public class MobEntityPerformanceMixin {

    // Performans motoru kısıtlama istediğinde bu tick'te AI güncellemesi atlanır
    @Inject(method = "method_6023", at = @At("HEAD"), cancellable = true)
    private void throttleAi(CallbackInfo ci) {
        // The double cast lets the mixin treat itself as the target mob it is merged into.
        class_1308 mob = (class_1308) (Object) this;
        if (HordesPerformanceEngine.getInstance().shouldThrottleAI(mob)) {
            ci.cancel();
        }
    }
}
