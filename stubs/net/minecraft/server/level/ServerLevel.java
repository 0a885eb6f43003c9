// Stand-in for the game: the server side of a level.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /** The server's PvP setting. */
    public boolean pvp = true;

    public ServerLevel() { super(false); }

    /**
     * Returns count, not the number of players reached as in the game.
     */
    public int sendParticles(ParticleOptions p, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(p, x, y, z, count));
        return count;
    }
}
