// Stand-in for the game: particle types.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * These are plain unregistered instances, unlike the game, where each particle type is
     * registered.
     */
    public static final SimpleParticleType ENCHANTED_HIT = new SimpleParticleType(), SWEEP_ATTACK = new SimpleParticleType(),
            CRIT = new SimpleParticleType(), EXPLOSION = new SimpleParticleType(), SOUL = new SimpleParticleType();
    public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>();
    public static final ParticleType<ItemParticleOption> ITEM = new ParticleType<>();
}
