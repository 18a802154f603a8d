/*
 * Client-side hook that runs at the start of class_898's method_3954 and cancels it when the
 * HordesPerformanceEngine singleton says the entity should be culled relative to the camera
 * entity.
 */
package com.vallaro.hordes.client.mixin;

import com.vallaro.hordes.performance.HordesPerformanceEngine;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_898.class)
public class EntityRenderDispatcherMixin {
    /**
     * Cancellable HEAD injection: cancelling skips the whole original method, and the other
     * parameters only match its signature.
     */
    @Inject(method = "method_3954", at = @At("HEAD"), cancellable = true)
    private <E extends class_1297> void cullDistantEntityRender(
            E entity,
            double x,
            double y,
            double z,
            float yaw,
            float tickDelta,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            CallbackInfo ci
    ) {
        class_310 client = class_310.method_1551();
        class_1297 camera = client.method_1560();
        // With no camera entity, no culling decision is made and the call proceeds normally.
        if (camera == null) {
            return;
        }

        if (HordesPerformanceEngine.getInstance().shouldCullEntityRender(entity, camera)) {
            ci.cancel();
        }
    }
}
