/*
 * Intercepts LivingEntity damage on the server so the weaponry code can rewrite or cancel incoming
 * damage and see the health actually lost. At the head of hurtServer, WeaponryFabric.preHurt
 * either returns NaN to leave vanilla alone, or a new amount that replaces the call. The head and
 * return of actuallyHurt bracket the health change, and applyItemBlocking is zeroed while
 * WeaponryFabric.unblock is set.
 */
package net.valreren.weaponry.fabric.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.valreren.weaponry.fabric.WeaponryFabric;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    /**
     * Health sampled at the head of actuallyHurt and read at its return. There is one field per
     * entity, so a nested actuallyHurt on the same entity would overwrite it.
     */
    @Unique
    private float weaponryFabric$health;

    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void weaponry$hurt(ServerLevel level, DamageSource src, float amount,
                               CallbackInfoReturnable<Boolean> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        float n = WeaponryFabric.preHurt(self, src, amount);
        // NaN is the signal to keep the vanilla call. It needs Float.isNaN because NaN never
        // compares equal to itself.
        if (Float.isNaN(n)) return;
        // The original call is always cancelled here. A non-positive amount returns false without
        // hurting, and otherwise hurtServer runs again with n inside WeaponryFabric.again.
        cir.setReturnValue(n > 0 && WeaponryFabric.again(() -> self.hurtServer(level, src, n)));
    }

    @Inject(method = "actuallyHurt", at = @At("HEAD"))
    private void weaponry$before(ServerLevel level, DamageSource src, float amount,
                                 CallbackInfo ci) {
        weaponryFabric$health = ((LivingEntity) (Object) this).getHealth();
    }

    @Inject(method = "actuallyHurt", at = @At("RETURN"))
    private void weaponry$after(ServerLevel level, DamageSource src, float amount,
                                CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        // The reported damage is the health actually lost. For example, 20 health before and 14
        // after reports 6.
        WeaponryFabric.afterHurt(self, src, weaponryFabric$health - self.getHealth());
    }

    @Inject(method = "applyItemBlocking", at = @At("HEAD"), cancellable = true)
    private void weaponry$unblock(ServerLevel level, DamageSource src, float amount,
                                  CallbackInfoReturnable<Float> cir) {
        // A blocked amount of 0 lets the full damage through while the flag is set.
        if (WeaponryFabric.unblock) cir.setReturnValue(0.0F);
    }
}
