package net.valreren.weaponry;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * One seam for sound and particle lookups. Callers ask for the event the call
 * site means by name.
 */
public final class Sounds {

    private Sounds() {
    }

    /**
     * value unwraps the holder constants. chainHit returns its constant as is.
     */
    public static SoundEvent explode() {
        return SoundEvents.GENERIC_EXPLODE.value();
    }

    public static SoundEvent tridentThrow() {
        return SoundEvents.TRIDENT_THROW.value();
    }

    public static SoundEvent crossbowLoading() {
        return SoundEvents.CROSSBOW_LOADING_MIDDLE.value();
    }

    public static SoundEvent shieldBlock() {
        return SoundEvents.SHIELD_BLOCK.value();
    }

    public static SoundEvent chainHit() {
        return SoundEvents.CHAIN_HIT;
    }

    /** For the scythe's life steal. */
    public static ParticleOptions soulParticle() {
        return ParticleTypes.SOUL;
    }
}
