/*
 * A weapon projectile built on the arrow logic, carrying the item it was thrown as. Two synced
 * values go to clients: the stack to display and whether the weapon spins, both fixed at
 * construction. It deals its own per-instance damage once: after an entity hit, or after more than
 * 4 ticks in the ground, dealtDamage turns off entity hit detection. Save data keeps damage,
 * dealtDamage and spin, and on load the displayed stack is rebuilt from the pickup stack.
 */
package net.valreren.weaponry.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.valreren.weaponry.Mc;
import net.valreren.weaponry.Weaponry;

public class ThrownWeapon extends AbstractArrow {
    /**
     * Synced ids read by the client renderer through shown() and spins().
     */
    private static final EntityDataAccessor<ItemStack> SHOWN = SynchedEntityData.defineId(ThrownWeapon.class,
            EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<Boolean> SPIN = SynchedEntityData.defineId(ThrownWeapon.class,
            EntityDataSerializers.BOOLEAN);

    /**
     * The 4.0 default covers entities made by the type-only constructor and matches the fallback
     * used when loading.
     */
    private float damage = 4.0F;
    private boolean dealtDamage;

    /**
     * Type-only constructor, used when the entity is made by its type; SHOWN and SPIN keep their
     * defined defaults until loaded or set.
     */
    public ThrownWeapon(final EntityType<? extends ThrownWeapon> type, final Level level) {
        super(type, level);
    }

    public ThrownWeapon(final Level level, final LivingEntity owner, final ItemStack stack, final float damage,
            final boolean spin) {
        // The single-item stack is given both as the pickup item and, below, as the displayed
        // item.
        super(Weaponry.THROWN_WEAPON.get(), owner, level, Mc.one(stack), null);
        this.damage = damage;
        this.entityData.set(SHOWN, Mc.one(stack));
        this.entityData.set(SPIN, spin);
    }

    @Override
    protected void defineSynchedData(final SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(SHOWN, ItemStack.EMPTY);
        builder.define(SPIN, false);
    }

    public ItemStack shown() {
        return this.entityData.get(SHOWN);
    }

    public boolean spins() {
        return this.entityData.get(SPIN);
    }

    public boolean stuck() {
        return this.isInGround();
    }

    @Override
    public void tick() {
        // A weapon that has lain in the ground for more than 4 ticks counts as spent, so it can no
        // longer hit entities.
        if (this.inGroundTime > 4) {
            this.dealtDamage = true;
        }
        super.tick();
    }

    @Override
    protected EntityHitResult findHitEntity(final Vec3 start, final Vec3 end) {
        // Returning null means no entity was found on this path, so a spent weapon passes through
        // entities.
        return this.dealtDamage ? null : super.findHitEntity(start, end);
    }

    @Override
    protected void onHitEntity(final EntityHitResult result) {
        final var target = result.getEntity();
        final var owner = this.getOwner();
        // A spinning weapon uses the thrown damage source and a non-spinning one the trident
        // source; without an owner, the projectile is its own attacker.
        final DamageSource src = this.spins() ? Mc.thrown(this, owner == null ? this : owner)
                : Mc.trident(this, owner == null ? this : owner);
        // Set before hurting, so even a hit that deals no damage spends the weapon.
        this.dealtDamage = true;

        if (Mc.hurt(target, src, this.damage)) {
            // This return leaves the whole method, skipping knockback, the rebound and the hit
            // sound.
            if (target.getType() == EntityTypes.ENDERMAN) {
                return;
            }
            if (target instanceof LivingEntity living) {
                this.doKnockback(living, src);
                this.doPostHurtEffects(living);
            }
        }

        // Reverses and damps velocity, e.g. (1, 0.5, 2) becomes (-0.01, -0.05, -0.02), so the
        // weapon drops back off the target.
        this.setDeltaMovement(this.getDeltaMovement().multiply(-0.01D, -0.1D, -0.01D));
        // Spinning weapons play the strong-attack sound at pitch 1.3; others play the trident hit
        // at 1.0.
        this.playSound(this.spins() ? SoundEvents.PLAYER_ATTACK_STRONG : SoundEvents.TRIDENT_HIT, 1.0F,
                this.spins() ? 1.3F : 1.0F);
    }

    @Override
    public void playerTouch(final Player player) {
        // Only the owner, or anyone when there is no owner, reaches the base pickup logic.
        if (this.getOwner() == player || this.getOwner() == null) {
            super.playerTouch(player);
        }
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(Weaponry.THROWING_KNIFE.get());
    }

    private ItemStack pickupStack() {
        // A copy, so the synced SHOWN stack never shares an instance with the pickup origin.
        return getPickupItemStackOrigin().copy();
    }

    @Override
    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.TRIDENT_HIT_GROUND;
    }

    @Override
    protected float getWaterInertia() {
        return 0.8F;
    }

    @Override
    protected void addAdditionalSaveData(final ValueOutput values) {
        super.addAdditionalSaveData(values);
        values.putFloat("WeaponDamage", this.damage);
        values.putBoolean("DealtDamage", this.dealtDamage);
        values.putBoolean("Spin", this.spins());
    }

    @Override
    protected void readAdditionalSaveData(final ValueInput values) {
        super.readAdditionalSaveData(values);
        // Fallbacks match the field defaults, so old save data loads as a non-spinning, unspent
        // 4-damage weapon.
        this.damage = values.getFloatOr("WeaponDamage", 4.0F);
        this.dealtDamage = values.getBooleanOr("DealtDamage", false);
        this.entityData.set(SPIN, values.getBooleanOr("Spin", false));
        // SHOWN is not written to save data; it is restored from the pickup stack that the base
        // class loaded.
        this.entityData.set(SHOWN, this.pickupStack());
    }

    @Override
    public boolean shouldRender(final double x, final double y, final double z) {
        // Rendered at every distance, with no range culling.
        return true;
    }
}
