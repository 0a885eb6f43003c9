/*
 * Groups the Minecraft calls the mod uses into static helpers, so the combat code reaches damage
 * sources, item wear, sounds, particles, knockback and entity tags through one place. Damage
 * helpers act only on a server level. Several pick between variants, such as the player or mob
 * attack source and the hand's equipment slot. Tag checks read the entity type holder, and the
 * boss check adds two hard-coded types on top of its tag.
 */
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

/**
 * Thin wrappers around the Minecraft calls the mod uses.
 */
public final class Mc {
    private Mc() {}

    public static Identifier id(String namespace, String path) {
        return Identifier.fromNamespaceAndPath(namespace, path);
    }

    /** Wraps an effect as a registry holder. */
    public static Holder<MobEffect> effect(MobEffect e) {
        // Wraps an effect object so it can be passed wherever a registry holder is required.
        return BuiltInRegistries.MOB_EFFECT.wrapAsHolder(e);
    }

    /** Hurts the entity on the server; false on the client or when the damage did not apply. */
    public static boolean hurt(Entity entity, DamageSource source, float amount) {
        // On a client level the pattern match fails and the call short-circuits to false without
        // attempting damage.
        return entity.level() instanceof ServerLevel sl && entity.hurtServer(sl, source, amount);
    }

    public static DamageSource playerAttack(Player p) { return p.damageSources().playerAttack(p); }

    public static DamageSource mobAttack(LivingEntity e) { return e.damageSources().mobAttack(e); }

    public static DamageSource attack(LivingEntity attacker) {
        // Players get a player-attack source and everything else a mob-attack source, so the
        // resulting kill is credited the same way vanilla credits it.
        return attacker instanceof Player p ? playerAttack(p) : mobAttack(attacker);
    }

    public static DamageSource thrown(Entity projectile, Entity owner) {
        return projectile.damageSources().thrown(projectile, owner);
    }

    public static DamageSource trident(Entity projectile, Entity owner) {
        return projectile.damageSources().trident(projectile, owner);
    }

    /**
     * The source is credited to the entity passed in; the spiked shield passes the blocker, so the
     * thorns damage counts as coming from it.
     */
    public static DamageSource thorns(Entity attacker) { return attacker.damageSources().thorns(attacker); }

    /** Damage source for bleed ticks. */
    public static DamageSource bleed(ServerLevel level) {
        // Looks the bleed damage type up in the level's registry; both lookups throw rather than
        // return null when the registry or the type is missing.
        return new DamageSource(level.registryAccess()
                .lookupOrThrow(Registries.DAMAGE_TYPE)
                .getOrThrow(Weaponry.BLEED_DAMAGE));
    }

    /** Whether a source ignores blocking entirely. */
    public static boolean bypassesShield(DamageSource source) {
        return source.is(DamageTypeTags.BYPASSES_SHIELD);
    }

    /** Copy of the stack with a count of one. */
    public static ItemStack one(ItemStack stack) { ItemStack one = stack.copy(); one.setCount(1); return one; }

    public static boolean isPlanks(ItemStack stack) { return stack.is(ItemTags.PLANKS); }

    public static boolean creative(Player p) { return p.hasInfiniteMaterials(); }

    public static EquipmentSlot slot(InteractionHand hand) {
        // Any hand other than the main hand maps to the off-hand slot.
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public static boolean isArmor(EquipmentSlot s) { return s.isArmor(); }

    public static void damage(ItemStack stack, int amount, LivingEntity holder, EquipmentSlot s) {
        // May break the stack, using the given slot for the break.
        stack.hurtAndBreak(amount, holder, s);
    }

    /** Uses up one item unless the player has infinite materials. */
    public static void consume(ItemStack stack, Player p) { if (!creative(p)) stack.shrink(1); }

    public static void cooldown(Player p, ItemStack stack, int ticks) {
        p.getCooldowns().addCooldown(stack, ticks);
    }

    public static void awardUse(Player p, Item item) {
        p.awardStat(Stats.ITEM_USED.get(item));
    }

    /**
     * The stack and level parameters are ignored; each of these four returns a fixed result.
     */
    public static InteractionResult pass(ItemStack s) { return InteractionResult.PASS; }

    public static InteractionResult fail(ItemStack s) { return InteractionResult.FAIL; }

    public static InteractionResult consume(ItemStack s) { return InteractionResult.CONSUME; }

    public static InteractionResult success(ItemStack s, Level level) { return InteractionResult.SUCCESS; }

    /** Plays a sound at the entity's position for all nearby players. */
    public static void sound(Entity at, SoundEvent s, float vol, float pitch) {
        // Passing null as the player makes every nearby player hear it, including the entity that
        // caused it.
        at.level().playSound(null, at.getX(), at.getY(), at.getZ(), s, SoundSource.PLAYERS, vol, pitch);
    }

    public static void particles(ServerLevel level, ParticleOptions p, double x, double y, double z,
                                 int count, double dx, double dy, double dz, double speed) {
        // count particles are spread by dx, dy and dz around the point, with the given speed.
        level.sendParticles(p, x, y, z, count, dx, dy, dz, speed);
    }

    /** Y at the given fraction of the entity's height. */
    public static double y(Entity e, double frac) { return e.getY(frac); }

    public static boolean dying(LivingEntity e) { return e.isDeadOrDying(); }

    public static void knockback(LivingEntity target, double strength, double dx, double dz) {
        // Uses a generic damage source and 0 for the last argument; in Combat the direction runs
        // from the attacker to the blocker.
        target.knockback(strength, dx, dz, target.damageSources().generic(), 0f);
    }

    public static boolean inBoat(Entity e) {
        // True while riding any boat subtype; other vehicles do not count.
        return e.getVehicle() instanceof AbstractBoat;
    }

    /** Whether the entity's type is in the bleed-immune tag. */
    public static boolean bleedImmune(Entity e) {
        return e.typeHolder().is(Weaponry.BLEED_IMMUNE);
    }

    /** Boss-class targets: anything in the bosses tag, plus the Wither and the Ender Dragon. */
    public static boolean boss(Entity e) {
        // The tag is checked first, and the Wither and Ender Dragon count as bosses even when
        // absent from it.
        if (e.typeHolder().is(Weaponry.BOSSES)) return true;
        return e instanceof WitherBoss
                || e instanceof EnderDragon;
    }
}
