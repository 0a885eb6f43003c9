// Stand-in for the game: a particle type.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {}
