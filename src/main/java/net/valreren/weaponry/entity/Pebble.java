/*
 * Thrown projectile that carries one item of ammo and a damage value, and shatters on any impact.
 * On an entity hit it deals its stored damage and, for a heavy iron shot, stuns the target. onHit
 * then, on the server, broadcasts event 3, plays a stone sound and removes the projectile. Clients
 * handling that event spawn item particles. The damage value is saved with the entity and restored
 * on load.
 */
package net.valreren.weaponry.entity;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.valreren.weaponry.Combat;
import net.valreren.weaponry.Mc;
import net.valreren.weaponry.Weaponry;

public class Pebble extends ThrowableItemProjectile {
    /**
     * Entities built by the type-only constructor keep 1, the same fallback used when saved data
     * lacks ShotDamage.
     */
    private float damage = 1f;

    public Pebble(EntityType<? extends Pebble> type, Level level) { super(type, level); }
    public Pebble(Level level, LivingEntity owner, ItemStack ammo, float damage) {
        super(Weaponry.PEBBLE_ENTITY.get(), owner, level, Mc.one(ammo));
        this.damage = damage;
    }

    @Override protected Item getDefaultItem() { return Weaponry.PEBBLE.get(); }

    private void hitEntity(EntityHitResult hit) {
        // A stun of 12 is applied only when the hurt call reports success, damage is at least 7,
        // the carried item is an iron shot and the target is living. For example, a 6.5-damage
        // iron shot never stuns.
        if (Mc.hurt(hit.getEntity(), Mc.thrown(this, getOwner()), damage) && damage >= 7f
                && getItem().getItem() == Weaponry.IRON_SHOT.get() && hit.getEntity() instanceof LivingEntity e) {
            Combat.stun(e, 12);
        }
    }

    @Override protected void onHitEntity(EntityHitResult hit) { super.onHitEntity(hit); hitEntity(hit); }

    @Override
    protected void onHit(HitResult hit) {
        super.onHit(hit);
        if (!level().isClientSide()) {
            level().broadcastEntityEvent(this, (byte) 3);
            playSound(SoundEvents.STONE_HIT, 0.6f, 1.4f);
            discard();
        }
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Only event 3, sent by onHit, is handled here; every other id goes to the default
        // handling.
        if (id != 3) { super.handleEntityEvent(id); return; }
        ItemParticleOption p = new ItemParticleOption(ParticleTypes.ITEM, getItem().getItem());
        for (int i = 0; i < 6; i++)
            level().addParticle(p, getX(), getY(), getZ(), (random.nextDouble() - 0.5) * 0.1, 0.08, (random.nextDouble() - 0.5) * 0.1);
    }

    @Override protected void addAdditionalSaveData(ValueOutput out) { super.addAdditionalSaveData(out); out.putFloat("ShotDamage", damage); }
    @Override protected void readAdditionalSaveData(ValueInput in) { super.readAdditionalSaveData(in); damage = in.getFloatOr("ShotDamage", 1f); }
}
