package com.vallaro.hordes.mixin;

import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PrimedTnt.class)
public abstract class PrimedTntMixin {

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void onBomberTntTick(CallbackInfo ci) {
        PrimedTnt tnt = (PrimedTnt) (Object) this;
        // Only TNT tagged bomber_tnt detonates on contact; other primed TNT keeps its normal fuse.
        if (tnt.getTags().contains("bomber_tnt")) {
            if (tnt.onGround() || tnt.horizontalCollision) {
                tnt.discard();

                // Only the server side triggers the explosion
                if (!tnt.level().isClientSide) {
                    tnt.level().explode(tnt, tnt.getX(), tnt.getY(0.0625), tnt.getZ(), 1.5f, Level.ExplosionInteraction.TNT);
                }

                // Skips the vanilla tick, so the discarded entity neither moves nor counts down
                // its fuse.
                ci.cancel();
            }
        }
    }
}
