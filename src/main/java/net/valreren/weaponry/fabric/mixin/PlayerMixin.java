/*
 * Adjusts player melee attacks. Combat.beforeAttack runs at the start of every Player.attack call.
 * Every 1.5F float constant inside attack, the vanilla critical-hit multiplier, is replaced by
 * Combat.critMultiplier.
 */
package net.valreren.weaponry.fabric.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.valreren.weaponry.Combat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerMixin {

    @Inject(method = "attack", at = @At("HEAD"))
    private void weaponry$attack(Entity target, CallbackInfo ci) {
        Combat.beforeAttack((Player) (Object) this);
    }

    /**
     * With no ordinal, each 1.5F literal in attack is rerouted. The vanilla value is passed in so
     * Combat can fall back to it.
     */
    @ModifyConstant(method = "attack",
                    constant = @Constant(floatValue = 1.5F))
    private float weaponry$crit(float vanilla) {
        return Combat.critMultiplier((Player) (Object) this, true, vanilla);
    }
}
