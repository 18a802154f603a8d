/*
 * Makes primed TNT carrying the "bomber_tnt" marker blow up early: a head injection checks it
 * every tick, and once either checked condition holds it removes the entity and, on the server
 * side, creates a power 1.5 explosion.
 */
package com.vallaro.hordes.mixin;

import net.minecraft.class_1541;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1541.class)
public abstract class PrimedTntMixin {

    @Inject(method = "method_5773", at = @At("HEAD"), cancellable = true)
    private void onBomberTntTick(CallbackInfo ci) {
        class_1541 tnt = (class_1541) (Object) this;
        if (tnt.method_5752().contains("bomber_tnt")) {
            if (tnt.method_24828() || tnt.field_5976) {
                tnt.method_31472();

                // Only the server side triggers the explosion
                if (!tnt.method_37908().field_9236) {
                    tnt.method_37908().method_8437(tnt, tnt.method_23317(), tnt.method_23323(0.0625), tnt.method_23321(), 1.5f, class_1937.class_7867.field_40891);
                }

                // Cancelling skips the original tick body, which would otherwise still run for the
                // removed entity.
                ci.cancel();
            }
        }
    }
}
