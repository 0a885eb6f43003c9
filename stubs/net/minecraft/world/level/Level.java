// Stand-in for the game: a level with its entities, blocks, time, and the sounds and particles it made.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
    public record Sound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record Particle(ParticleOptions type, double x, double y, double z, int count) {}

    public final List<Entity> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private final boolean clientSide;
    public long gameTime;

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return gameTime; }
    public RegistryAccess registryAccess() { return new RegistryAccess(); }
    public DamageSources damageSources() { return damageSources; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public void setBlockAndUpdate(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    public boolean addFreshEntity(Entity e) { entities.add(e); return true; }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e)))
                out.add(type.cast(e));
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

    public void playSound(Player except, double x, double y, double z, SoundEvent s, SoundSource src, float vol, float pitch) {
        // The excepted player is ignored and every sound is recorded; the game's server does not
        // send the sound to that player.
        sounds.add(new Sound(x, y, z, s, src, vol, pitch));
    }

    public void addParticle(ParticleOptions p, double x, double y, double z, double dx, double dy, double dz) {
        // The speed arguments are dropped here; in the game only client levels draw this particle,
        // and a server level ignores the call.
        particles.add(new Particle(p, x, y, z, 1));
    }

    /** Reaches the entity's own handler, as the clients tracking it would. */
    public void broadcastEntityEvent(Entity e, byte id) { e.handleEntityEvent(id); }
}
