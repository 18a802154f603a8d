/*
 * Gives TNT tagged bomber_tnt contact detonation: at the head of each tick, once it is on the
 * ground or field_5976 is set, it is removed, exploded with power 1.5, and its normal tick is
 * cancelled.
 */
package com.vallaro.hordes.mixin;

import net.minecraft.class_1541;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1541.class)
public abstract class TntEntityMixin {

    @Inject(method = "method_5773", at = @At("HEAD"), cancellable = true)
    private void onBomberTntTick(CallbackInfo ci) {
        class_1541 tnt = (class_1541) (Object) this;
        
        // Bomber etiketli TNT yere değdiğinde veya dikey çarpıştığında hemen patlar
        if (tnt.method_5752().contains("bomber_tnt")) {
            // Fuse state is never consulted, so a tagged TNT that lands detonates on that same
            // tick.
            if (tnt.method_24828() || tnt.field_5976) {
                // 1. TNT varlığını dünyadan kaldır
                tnt.method_31472();
                
                // 2. Patlamayı oluştur (Sadece serverside)
                if (!tnt.method_37908().field_9236) {
                    // On the side where field_9236 is true no explosion is made, though removal
                    // and cancellation still happen.
                    tnt.method_37908().method_8437(tnt, tnt.method_23317(), tnt.method_23323(0.0625), tnt.method_23321(), 1.5F, class_1937.class_7867.field_40891);
                }
                
                // 3. Vanilla tick'i atla
                ci.cancel(); 
            }
        }
    }
}
