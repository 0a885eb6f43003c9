// Stand-in for the game: an entity with position, rotation, a box from its type's size, velocity, riding and saving.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final SynchedEntityData entityData;
    protected final Random random = new Random();
    private double x, y, z;
    private float xRot, yRot;
    public float xRotO, yRotO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private Entity vehicle;
    private boolean removed;
    public boolean needsSync, onGround, inWaterOrRain;
    public int tickCount;
    /** Entities with the same team are allies. */
    public String team;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder b = new SynchedEntityData.Builder();
        defineSynchedData(b);
        entityData = b.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    public EntityType<?> getType() { return type; }
    public Holder<EntityType<?>> typeHolder() { return new Holder<>(type); }
    public Level level() { return level; }
    public DamageSources damageSources() { return level.damageSources(); }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double getY(double fraction) { return y + getBbHeight() * fraction; }
    public double getEyeY() { return y + getBbHeight() * 0.85; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setPos(Vec3 p) { setPos(p.x, p.y, p.z); }
    public double distanceToSqr(Entity o) { return position().distanceToSqr(o.position()); }

    public float getBbWidth() { return type.width; }
    public float getBbHeight() { return type.height; }
    public AABB getBoundingBox() {
        double w = getBbWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }

    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    public void setXRot(float r) { xRot = r; }
    public void setYRot(float r) { yRot = r; }
    /**
     * Ignores partialTick; the game blends the old and current rotation.
     */
    public Vec3 getViewVector(float partialTick) { return Vec3.directionFromRotation(xRot, yRot); }
    public Vec3 getLookAngle() { return getViewVector(1.0F); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    /**
     * Only adds velocity here; the game also flags an impulse.
     */
    public void push(double x, double y, double z) { setDeltaMovement(deltaMovement.add(new Vec3(x, y, z))); }
    public boolean onGround() { return onGround; }
    public boolean isInWaterOrRain() { return inWaterOrRain; }

    /**
     * Only sets the vehicle; the game checks the ride and adds a passenger.
     */
    public void startRiding(Entity v) { vehicle = v; }
    public void stopRiding() { vehicle = null; }
    public boolean isPassenger() { return vehicle != null; }
    public Entity getVehicle() { return vehicle; }

    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    /**
     * Only sets a flag here; the game also takes the entity out of its level.
     */
    public void discard() { removed = true; }
    /**
     * Team is a plain string here; the game uses scoreboard teams.
     */
    public boolean isAlliedTo(Entity o) { return team != null && team.equals(o.team); }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    public void handleEntityEvent(byte id) {}
    /**
     * Always NEUTRAL here; the game uses the entity's own category, PLAYERS for players, and stays
     * quiet when silent.
     */
    public void playSound(SoundEvent s, float volume, float pitch) { level.playSound(null, x, y, z, s, SoundSource.NEUTRAL, volume, pitch); }
    /**
     * A fixed 64-block radius here; the game scales it with box size and view distance.
     */
    public boolean shouldRender(double x, double y, double z) { return position().distanceToSqr(new Vec3(x, y, z)) < 4096; }

    public void tick() {
        tickCount++;
        xRotO = xRot;
        yRotO = yRot;
    }

    protected void addAdditionalSaveData(ValueOutput out) {}
    protected void readAdditionalSaveData(ValueInput in) {}
    /**
     * Writes only the extra data; the game also saves position, motion and UUID.
     */
    public void saveWithoutId(ValueOutput out) { addAdditionalSaveData(out); }
    public void load(ValueInput in) { readAdditionalSaveData(in); }
}
