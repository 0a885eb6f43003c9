// Stand-in for the game: a projectile that is shot from a rotation and, each tick, moves and hits the first entity on its path or a non-air block.
package net.minecraft.world.entity.projectile;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Only a third of the words go here because every file is a stub; each comment notes where it
 * behaves differently from the game, and unmarked code is left uncommented.
 */
public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    protected Projectile(EntityType<? extends Projectile> type, Entity owner, Level level) {
        this(type, level);
        this.owner = owner;
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
    }

    public Entity getOwner() { return owner; }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) {
        Vec3 d = Vec3.directionFromRotation(xRot + roll, yRot);
        // The shooter's own motion is not added here, unlike the game, which adds it to the
        // projectile's velocity.
        shoot(d.x, d.y, d.z, speed, inaccuracy);
    }

    public void shoot(double x, double y, double z, float speed, float inaccuracy) {
        // Inaccuracy is ignored here, so the shot flies exactly along the given direction; the
        // game adds a random spread scaled by it.
        Vec3 v = new Vec3(x, y, z).normalize().scale(speed);
        setDeltaMovement(v);
        setYRot(yRotO = (float) Math.toDegrees(Math.atan2(v.x, v.z)));
        setXRot(xRotO = (float) Math.toDegrees(Math.atan2(v.y, Math.sqrt(v.x * v.x + v.z * v.z))));
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 from = position(), to = from.add(getDeltaMovement());
        HitResult hit = findHitEntity(from, to);
        if (hit == null) hit = findHitBlock(from, to);
        if (hit != null) onHit(hit);
        if (!isRemoved() && !(hit instanceof BlockHitResult)) setPos(position().add(getDeltaMovement()));
    }

    /**
     * The owner can never be hit here, while the game lets a projectile hit its owner once it has
     * left the owner's box.
     */
    protected boolean canHitEntity(Entity e) { return e != this && e != owner && !e.isRemoved() && !(e instanceof Projectile); }

    /** The nearest entity whose box the path from start to end enters. */
    protected EntityHitResult findHitEntity(Vec3 start, Vec3 end) {
        EntityHitResult best = null;
        for (Entity e : level().getEntitiesOfClass(Entity.class, getBoundingBox().expandTowards(end.subtract(start)).inflate(1), this::canHitEntity)) {
            Optional<Vec3> at = e.getBoundingBox().inflate(0.3).clip(start, end);
            if (at.isPresent() && (best == null || start.distanceToSqr(at.get()) < start.distanceToSqr(best.getLocation())))
                best = new EntityHitResult(e, at.get());
        }
        return best;
    }

    private BlockHitResult findHitBlock(Vec3 start, Vec3 end) {
        // Blocks are found by sampling four points per block of travel (speed 3 gives 12 samples),
        // so a hit lands at a sample up to a quarter block inside, not on the face the game's ray
        // trace finds.
        int steps = Math.max(1, (int) Math.ceil(start.vectorTo(end).length() * 4));
        for (int i = 1; i <= steps; i++) {
            Vec3 p = start.add(start.vectorTo(end).scale(i / (double) steps));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            if (!level().getBlockState(pos).isAir()) return new BlockHitResult(p);
        }
        return null;
    }

    protected void onHit(HitResult hit) {
        if (hit instanceof EntityHitResult e) onHitEntity(e);
        else if (hit instanceof BlockHitResult b) onHitBlock(b);
    }

    protected void onHitEntity(EntityHitResult hit) {}
    protected void onHitBlock(BlockHitResult hit) {}
}
