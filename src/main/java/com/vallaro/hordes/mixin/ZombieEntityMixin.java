package com.vallaro.hordes.mixin;

import com.vallaro.hordes.ai.BomberThrowTntGoal;
import com.vallaro.hordes.ai.MinerZombieBreakBlockGoal;

import net.minecraft.class_1308;
import net.minecraft.class_1642;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1642.class)
public abstract class ZombieEntityMixin extends class_1308 {

    // field_6201 is declared in class_1308, so it is inherited here rather than shadowed; this
    // constructor only satisfies javac and never runs.
    private ZombieEntityMixin() {
        super(null);
    }

    @Inject(method = "method_7208", at = @At("TAIL"))
    private void addHordesGoals(CallbackInfo ci) {
        class_1642 zombie = (class_1642) (Object) this;
        
        // Madenci davranışı (öncelik 2)
        field_6201.method_6277(2, new MinerZombieBreakBlockGoal(zombie));
        
        // Bomber davranışı (öncelik 2)
        field_6201.method_6277(2, new BomberThrowTntGoal(zombie));
    }

    // Vanilla aggro sistemine hiç bağımlı kalmadan takibi Server-side 1 sn'de bir sürüklemek için
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void onHordeTick(CallbackInfo ci) {
        class_1642 zombie = (class_1642) (Object) this;
        if (!zombie.method_5752().contains("hordes_aggro")) {
            return;
        }
        
        if (zombie.method_37908().method_8608()) return;
        
        // 20 tikte (1 sn) 1 kez çalışsın (Optimizasyon)
        if (zombie.field_6012 % 20 != 0) return;
        
        class_1657 nearest = zombie.method_37908().method_18459(zombie.method_23317(), zombie.method_23318(), zombie.method_23321(), 48.0D, true); // 48 blok algı
        if (nearest != null && nearest.method_5805() && !nearest.method_7337() && !nearest.method_7325()) {
            // Switch only when there is no live target or the new player is strictly closer. A tie
            // keeps the current target.
            if (zombie.method_5968() == null || !zombie.method_5968().method_5805() || zombie.method_5858(nearest) < zombie.method_5858(zombie.method_5968())) {
                zombie.method_5980(nearest);
            }
        }
    }
}
