// Stand-in for the game: an arrow-like projectile that sticks in blocks and can be picked up.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }

    public Pickup pickup = Pickup.DISALLOWED;
    protected int inGroundTime;
    private boolean inGround;
    private ItemStack pickupItemStack;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
        pickupItemStack = getDefaultPickupItem();
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack stack, ItemStack weapon) {
        super(type, owner, level);
        pickupItemStack = stack.copy();
        if (owner instanceof Player) pickup = Pickup.ALLOWED;
    }

    protected abstract ItemStack getDefaultPickupItem();
    protected SoundEvent getDefaultHitGroundSoundEvent() { return null; }
    protected float getWaterInertia() { return 0.6F; }
    public ItemStack getPickupItemStackOrigin() { return pickupItemStack; }
    public boolean isInGround() { return inGround; }

    @Override
    public void tick() {
        if (inGround && !level().getBlockState(blockPosition()).isAir()) {
            inGroundTime++;
            tickCount++;
            return;
        }
        inGround = false;
        inGroundTime = 0;
        // No gravity or air drag acts here, so a flying arrow keeps a straight line and constant
        // speed; in the game it slows and falls each tick.
        super.tick();
    }

    @Override
    protected void onHitBlock(BlockHitResult hit) {
        setPos(hit.getLocation());
        setDeltaMovement(Vec3.ZERO);
        inGround = true;
        playSound(getDefaultHitGroundSoundEvent(), 1F, 1F);
    }

    /** Pushes the target along the arrow's horizontal motion. */
    protected void doKnockback(LivingEntity target, DamageSource source) {
        Vec3 v = getDeltaMovement().multiply(1, 0, 1).normalize().scale(0.6);
        target.push(v.x, 0.1, v.z);
    }

    protected void doPostHurtEffects(LivingEntity target) {}

    public void playerTouch(Player player) {
        if (level().isClientSide() || isRemoved()) return;
        boolean taken = switch (pickup) {
            case ALLOWED -> player.getInventory().add(pickupItemStack.copy());
            case CREATIVE_ONLY -> player.hasInfiniteMaterials();
            case DISALLOWED -> false;
        };
        if (taken) discard();
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        out.store("item", pickupItemStack.copy());
        out.putBoolean("inGround", inGround);
        out.store("pickup", pickup);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        pickupItemStack = in.read("item", ItemStack.class).orElseGet(this::getDefaultPickupItem);
        inGround = in.getBooleanOr("inGround", false);
        pickup = in.read("pickup", Pickup.class).orElse(Pickup.DISALLOWED);
    }
}
