// Stand-in for the game: a living entity with health, effects, equipment and item use.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health = 20, maxHealth = 20;
    public int armorValue;
    public float yBodyRot;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    public float getHealth() { return health; }
    public void setHealth(float h) { health = Math.max(0, Math.min(maxHealth, h)); }
    public float getMaxHealth() { return maxHealth; }
    public void heal(float amount) { if (health > 0) setHealth(health + amount); }
    public boolean isDeadOrDying() { return health <= 0; }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }
    public Random getRandom() { return random; }
    public int getArmorValue() { return armorValue; }

    @Override public void setYRot(float r) { super.setYRot(r); yBodyRot = r; }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Just subtracts health; the game also applies armor, invulnerability ticks, blocking and
        // effects.
        if (isDeadOrDying() || amount <= 0) return false;
        setHealth(health - amount);
        return true;
    }

    /** Knocked back with (x, z), the entity moves toward -(x, z). */
    public void knockback(double strength, double x, double z, DamageSource source, float unused) {
        // Knockback resistance is ignored here; the game scales strength by one minus it.
        if (strength <= 0) return;
        Vec3 v = getDeltaMovement(), d = new Vec3(x, 0, z).normalize().scale(strength);
        setDeltaMovement(v.x / 2 - d.x, onGround() ? Math.min(0.4, v.y / 2 + strength) : v.y, v.z / 2 - d.z);
    }

    /**
     * Replaces any instance outright; the game merges with the existing one and may refuse it.
     */
    public boolean addEffect(MobEffectInstance e) { effects.put(e.getEffect(), e); return true; }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        usedHand = hand;
    }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public InteractionHand getUsedItemHand() { return usedHand; }
    public int getTicksUsingItem() { return isUsingItem() ? useItem.getUseDuration(this) - useItemRemaining : 0; }
    /**
     * Blocks from the first tick here; the game waits out the item's block delay.
     */
    public boolean isBlocking() { return isUsingItem() && useItem.has(DataComponents.BLOCKS_ATTACKS); }

    /** Lets go of the item in use: it is released with the remaining ticks, then the hand is cleared. */
    public void releaseUsingItem() {
        if (isUsingItem()) useItem.releaseUsing(level(), this, useItemRemaining);
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    @Override
    public void tick() {
        super.tick();
        if (isUsingItem()) {
            useItem.onUseTick(level(), this, useItemRemaining);
            // Never finishes the item at zero; the game completes the use when the count runs out.
            useItemRemaining--;
        }
        for (MobEffectInstance e : List.copyOf(effects.values()))
            if (!e.tick(this)) effects.remove(e.getEffect());
    }
}
