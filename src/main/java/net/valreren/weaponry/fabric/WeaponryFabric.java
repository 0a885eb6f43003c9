/*
 * Fabric entry point that initializes the shared mod and exposes hooks around a living entity's
 * hurt handling. preHurt rewrites incoming damage, again runs a nested hurt call that preHurt
 * bypasses, and afterHurt passes damage that was dealt onward. The static busy and unblock flags
 * carry state between these calls, and only again clears them.
 */
package net.valreren.weaponry.fabric;

import java.util.function.BooleanSupplier;

import net.fabricmc.api.ModInitializer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.valreren.weaponry.Combat;
import net.valreren.weaponry.Weaponry;

public final class WeaponryFabric implements ModInitializer {
    static boolean busy;
    public static boolean unblock;

    @Override
    public void onInitialize() { Weaponry.init(); }

    // Returns NaN when the incoming damage should go through unchanged
    public static float preHurt(LivingEntity self, DamageSource src, float amount) {
        if (busy || self.level().isClientSide()) return Float.NaN;
        float n = Combat.incoming(self, src, amount);
        if (n <= 0f) return 0f;
        boolean blocked = Combat.wouldBlock(self, src);
        Combat.BlockResult r = Combat.shieldBlock(self, src, blocked);
        if (r != null && blocked) {
            // A shield check that fails, or blocks only part of the hit, sets unblock. A partial
            // block of 0.25 turns 8 damage into 6.
            if (!r.blocked) unblock = true;
            else if (r.part < 1f) { unblock = true; n *= 1f - r.part; }
        }
        return n == amount && !unblock ? Float.NaN : n;
    }

    // Runs a nested hurt call that preHurt leaves alone, then clears the flags
    public static boolean again(BooleanSupplier hurt) {
        busy = true;
        try { return hurt.getAsBoolean(); }
        finally { busy = false; unblock = false; }
    }

    public static void afterHurt(LivingEntity self, DamageSource src, float dealt) {
        if (dealt > 0) Combat.afterDamage(self, src, dealt);
    }
}
