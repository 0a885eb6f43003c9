package net.valreren.weaponry;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The version seam: thin wrappers over game calls. */
public final class Mc {

    private Mc() {
    }

    // ---- registries ----

    public static Identifier id(String ns, String path) {
        return Identifier.fromNamespaceAndPath(ns, path);
    }

    public static Holder<MobEffect> effect(MobEffect e) {
        return BuiltInRegistries.MOB_EFFECT.wrapAsHolder(e);
    }

    // ---- combat ----

    public static boolean hurt(Entity e, DamageSource src, float amount) {
        // Returns false without applying damage when the entity is not in a server level.
        return e.level() instanceof ServerLevel lvl && e.hurtServer(lvl, src, amount);
    }

    public static DamageSource playerAttack(Player p) {
        return p.damageSources().playerAttack(p);
    }

    public static DamageSource mobAttack(LivingEntity e) {
        return e.damageSources().mobAttack(e);
    }

    /** Player attack source for players, mob attack source otherwise. */
    public static DamageSource attack(LivingEntity attacker) {
        return attacker instanceof Player p ? playerAttack(p) : mobAttack(attacker);
    }

    /** Thrown-projectile source with its owner. */
    public static DamageSource thrown(Entity projectile, Entity owner) {
        return projectile.damageSources().thrown(projectile, owner);
    }

    /** Trident source with its owner. */
    public static DamageSource trident(Entity projectile, Entity owner) {
        return projectile.damageSources().trident(projectile, owner);
    }

    public static DamageSource thorns(Entity source) {
        return source.damageSources().thorns(source);
    }

    /** Bleed damage source, attributed to no entity. */
    public static DamageSource bleed(ServerLevel level) {
        // Builds a new source on each call from the registered bleed damage type.
        return new DamageSource(level.registryAccess()
                .lookupOrThrow(Registries.DAMAGE_TYPE)
                .getOrThrow(Weaponry.BLEED_DAMAGE));
    }

    /** True for damage types tagged to bypass shields. */
    public static boolean bypassesShield(DamageSource src) {
        return src.is(DamageTypeTags.BYPASSES_SHIELD);
    }

    // ---- items ----

    /** Copy of the stack with a count of one. */
    public static ItemStack one(ItemStack stack) {
        ItemStack copy = stack.copy();
        // The count is forced to 1 whatever the input count.
        copy.setCount(1);
        return copy;
    }

    /** Whether the stack is tagged as planks. */
    public static boolean isPlanks(ItemStack stack) {
        return stack.is(ItemTags.PLANKS);
    }

    // ---- players ----

    public static boolean creative(Player p) {
        return p.hasInfiniteMaterials();
    }

    /** Hand to equipment slot mapping. */
    public static EquipmentSlot slot(InteractionHand hand) {
        // Any hand other than MAIN_HAND maps to the second slot.
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public static boolean isArmor(EquipmentSlot slot) {
        return slot.isArmor();
    }

    public static void damage(ItemStack stack, int amount, LivingEntity holder, EquipmentSlot slot) {
        stack.hurtAndBreak(amount, holder, slot);
    }

    /** Spend one from the stack, except in creative. */
    public static void consume(ItemStack stack, Player p) {
        // Creative players keep the stack.
        if (!creative(p)) {
            stack.shrink(1);
        }
    }

    // ---- cooldowns and stats ----

    /** Put the item on cooldown for {@code ticks}. */
    public static void cooldown(Player p, ItemStack stack, int ticks) {
        p.getCooldowns().addCooldown(stack, ticks);
    }

    public static void awardUse(Player p, Item item) {
        p.awardStat(Stats.ITEM_USED.get(item));
    }

    // ---- results ----

    public static InteractionResult pass(ItemStack stack) {
        return InteractionResult.PASS;
    }

    public static InteractionResult fail(ItemStack stack) {
        return InteractionResult.FAIL;
    }

    public static InteractionResult consume(ItemStack stack) {
        return InteractionResult.CONSUME;
    }

    public static InteractionResult success(ItemStack stack, Level level) {
        return InteractionResult.SUCCESS;
    }

    // ---- sounds and particles ----

    /** Plays a sound at the entity, in the players category. */
    public static void sound(Entity at, SoundEvent s, float vol, float pitch) {
        at.level().playSound(null, at.getX(), at.getY(), at.getZ(), s, SoundSource.PLAYERS, vol, pitch);
    }

    public static void particles(ServerLevel level, ParticleOptions p,
                                 double x, double y, double z, int n, double dx, double dy, double dz, double speed) {
        level.sendParticles(p, x, y, z, n, dx, dy, dz, speed);
    }

    /** Height at fraction {@code f} of the entity's body. */
    public static double y(Entity e, double f) {
        return e.getY(f);
    }

    public static boolean dying(LivingEntity e) {
        return e.isDeadOrDying();
    }

    public static void knockback(LivingEntity e, double strength, double x, double z) {
        e.knockback(strength, x, z);
    }

    public static boolean inBoat(Entity e) {
        return e.getVehicle() instanceof AbstractBoat;
    }

    public static boolean bleedImmune(Entity e) {
        return e.getType().is(Weaponry.BLEED_IMMUNE);
    }

    /** Tagged bosses, plus the wither and the ender dragon. */
    public static boolean boss(Entity e) {
        // Either the tag or one of two fixed classes is enough.
        return e.getType().is(Weaponry.BOSSES)
                || e instanceof WitherBoss
                || e instanceof EnderDragon;
    }
}
