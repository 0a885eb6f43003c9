/*
 * Applies melee weapon effects on the server at several points of a hit. A player's attack charge
 * is captured in beforeAttack, then read back by incoming and onHit. incoming scales damage before
 * mitigation. shieldBlock decides how a block resolves and returns null to leave vanilla blocking
 * alone. afterDamage heals after mitigation. Three weak-keyed maps hold per-entity state across
 * these calls: attack charge, rapier lunge time and last katana hit time. stun and bleed are
 * shared helpers that also serve slam and onHit.
 */
package net.valreren.weaponry;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.valreren.weaponry.item.WeaponItem;
import net.valreren.weaponry.item.WeaponShieldItem;

/**
 * Combat effects driven by the {@link WeaponItem} an entity holds and the shield it blocks with.
 */
public final class Combat {

    /** Attack charge captured when a player starts an attack, read back while the hit is resolved. */
    private static final Map<Entity, Float> STRENGTH = new WeakHashMap<>();

    private Combat() {}

    /**
     * Runs only on the server and must run before the hit is resolved, because strength() reads
     * the cached value while the hit is processed; the charge is sampled at partial tick 0.5 and
     * lies between 0 and 1.
     */
    public static void beforeAttack(Player player) {
        if (!player.level().isClientSide()) {
            STRENGTH.put(player, player.getAttackStrengthScale(0.5F));
        }
    }

    /** Cached attack charge; 1 for non-players or when nothing was cached. */
    static float strength(LivingEntity attacker) {
        // Non-players never consult the map, so a mob's hit always counts as fully charged.
        Float cached = attacker instanceof Player ? STRENGTH.get(attacker) : null;
        return cached != null ? cached : 1f;
    }

    private static WeaponItem weaponOf(LivingEntity entity) {
        return entity.getMainHandItem().getItem() instanceof WeaponItem w ? w : null;
    }

    /**
     * Yields the attacker only when the causing entity is also the direct one, so a projectile
     * hit, whose direct entity differs from its owner, gets null and skips every melee effect.
     */
    private static LivingEntity melee(DamageSource source) {
        return source.getEntity() instanceof LivingEntity attacker && source.getDirectEntity() == source.getEntity()
                ? attacker : null;
    }

    /** Pre-mitigation damage modifier + side effects (backstab, charged strike, lunge, armour and mount tricks). */
    public static float incoming(LivingEntity victim, DamageSource source, float amount) {
        LivingEntity attacker = melee(source);
        // Client-side or non-melee hits keep their damage unchanged; a stun is checked only for
        // melee attackers.
        if (victim.level().isClientSide() || attacker == null) return amount;
        if (attacker.hasEffect(Weaponry.stunned())) return 0f;   // stunned attackers deal no damage

        WeaponItem w = weaponOf(attacker);
        // A main hand that is not a WeaponItem leaves damage untouched, so off-hand weapons never
        // trigger these effects.
        if (w == null) return amount;

        ServerLevel level = (ServerLevel) victim.level();
        float full = strength(attacker);
        // Bonuses multiply into m and apply once at the end, while the flanged mace adds a flat
        // amount that m then scales as well.
        float m = 1f;
        switch (w.type) {
            case DAGGER -> {
                if (behind(attacker, victim)) {
                    m *= WeaponConfig.BACKSTAB.get().floatValue();
                    Mc.particles(level, ParticleTypes.ENCHANTED_HIT, victim.getX(), Mc.y(victim, 0.6), victim.getZ(), 12, 0.3, 0.3, 0.3, 0.2);
                    Mc.sound(victim, SoundEvents.PLAYER_ATTACK_CRIT, 1f, 0.7f);
                }
            }
            case KATANA -> {
                // A fully charged hit after at least 60 ticks since the previous katana hit.
                long now = level.getGameTime();
                // The hit time is stored on every katana hit, charged or not, so any hit restarts
                // the 60-tick wait: hits at 100 and 150 give no bonus (50 ticks), and a charged
                // hit at 220 gets it (70 ticks).
                Long last = KATANA.put(attacker, now);
                if (full > 0.9f && (last == null || now - last >= 60)) {
                    m *= 1.6f;
                    Mc.particles(level, ParticleTypes.SWEEP_ATTACK, victim.getX(), Mc.y(victim, 0.5), victim.getZ(), 1, 0, 0, 0, 0);
                    Mc.sound(victim, SoundEvents.PLAYER_ATTACK_SWEEP, 1f, 1.8f);
                }
            }
            case RAPIER -> {
                // Removing the mark consumes it, so only the first hit within 25 ticks of
                // markLunge gets 1.5×; a later hit needs a fresh mark.
                Long t = LUNGE.remove(attacker);
                if (t != null && level.getGameTime() - t <= 25) {
                    m *= 1.5f;
                    Mc.sound(victim, SoundEvents.PLAYER_ATTACK_CRIT, 1f, 1.5f);
                }
            }
            case FLANGED_MACE -> {
                int armor = victim.getArmorValue();
                if (armor > 0) {
                    // Example: armour 8 adds min(6, 4) = 4 scaled by charge, so a half-charged
                    // swing adds 2; armour 12 or more reaches the cap of 6.
                    amount += Math.min(6f, armor * 0.5f) * full;   // crunches plate; a bare mob is untouched
                    // Every hit also wears each armour piece the victim has on.
                    for (EquipmentSlot s : EquipmentSlot.values()) {
                        ItemStack armorStack = victim.getItemBySlot(s);
                        // Only armour slots holding a non-empty, damageable stack lose 2
                        // durability each, and hurtAndBreak may break a worn piece.
                        if (Mc.isArmor(s) && !armorStack.isEmpty() && armorStack.isDamageableItem()) {
                            Mc.damage(armorStack, 2, victim, s);
                        }
                    }
                    Mc.sound(victim, SoundEvents.ZOMBIE_ATTACK_IRON_DOOR, 0.4f, 1.3f);
                }
            }
            case HALBERD -> {
                // A mounted victim is thrown off first, and the 1.5× applies instead of the size
                // bonus because of the else-if.
                if (victim.isPassenger()) {
                    victim.stopRiding();
                    m *= 1.5f;
                    Mc.sound(victim, SoundEvents.PLAYER_ATTACK_KNOCKBACK, 1f, 0.8f);
                } else if (victim.getBbWidth() > 1.2f || victim.getBbHeight() > 2.4f) {
                    m *= 1.3f;   // bonus against large targets
                }
            }
            case CUTLASS -> {
                if (attacker.isInWaterOrRain() || Mc.inBoat(attacker)) m *= 1.35f;
            }
            default -> {}
        }

        // The penalty applies only to players, and only while the config toggle is on.
        if (w.type.twoHanded && attacker instanceof Player && !attacker.getOffhandItem().isEmpty()
                && WeaponConfig.TWO_HANDED.get()) {
            m *= 0.75f;   // two-handed weapon swung with the off hand occupied
        }
        // Example: a 1.5× bonus with the two-handed penalty gives 1.5 × 0.75 = 1.125, so 8 damage
        // becomes 9.
        return amount * m;
    }

    /**
     * Game time of each player's last markLunge, consumed by the rapier case of incoming; weak
     * keys let unloaded entities drop out.
     */
    private static final Map<Entity, Long> LUNGE = new WeakHashMap<>();
    /**
     * Game time of each attacker's last katana hit, written on every such hit.
     */
    private static final Map<Entity, Long> KATANA = new WeakHashMap<>();

    /**
     * Victim-side blocking rules for longsword parries, weapon shields and the morning star.
     * Returns null when vanilla blocking should apply unchanged.
     */
    public static BlockResult shieldBlock(LivingEntity victim, DamageSource source, boolean blockedByVanilla) {
        // Null on the client, so the caller keeps vanilla behaviour there.
        if (victim.level().isClientSide()) return null;
        LivingEntity a = melee(source);
        WeaponItem aw = a == null ? null : weaponOf(a);
        // A vanilla block against a morning star is overridden: blocked false and a zero share
        // means the full hit lands.
        if (blockedByVanilla && aw != null && aw.type == WeaponType.MORNING_STAR) {
            // The chain swings around the shield: the block does not count.
            Mc.sound(victim, Sounds.chainHit(), 1f, 0.8f);
            return new BlockResult(false, 0f, 0f);
        }

        // Longsword parry: an early parry stuns the attacker, a late one only blocks half.
        ItemStack using = victim.isUsingItem() ? victim.getUseItem() : ItemStack.EMPTY;
        // The longsword parry does not depend on blockedByVanilla; it needs a melee attacker, a
        // longsword in active use, a source that does not bypass shields, and a hit from in front.
        if (a != null && using.getItem() instanceof WeaponItem uw && uw.type == WeaponType.LONGSWORD
                && !Mc.bypassesShield(source) && fromFront(victim, source)) {
            // The first 8 ticks of use count as an early parry: the attacker is stunned and the
            // whole hit is blocked.
            if (victim.getTicksUsingItem() <= 8) {
                stun(a, WeaponConfig.STUN_TICKS.get());
                clang(victim);
                return new BlockResult(true, 1f, 0f);
            }
            // A late parry costs 1 durability on the stack in the hand being used and covers half
            // the damage.
            Mc.damage(using, 1, victim, Mc.slot(victim.getUsedItemHand()));
            Mc.sound(victim, Sounds.shieldBlock(), 0.7f, 1.4f);
            return new BlockResult(true, 0.5f, 0f);
        }

        // Every remaining case needs both a vanilla block and a WeaponShieldItem in use; otherwise
        // vanilla blocking applies unchanged.
        if (!blockedByVanilla || !(using.getItem() instanceof WeaponShieldItem shield)) return null;

        switch (shield.kind) {
            case BUCKLER -> {
                // Ranged hits, or a block held longer than 14 ticks, fall back to a plain vanilla
                // block.
                if (a == null || victim.getTicksUsingItem() > 14) return null;   // only an early block parries
                stun(a, WeaponConfig.STUN_TICKS.get());
                // The direction runs from the attacker to the blocker, at knockback strength 0.9.
                Mc.knockback(a, 0.9, victim.getX() - a.getX(), victim.getZ() - a.getZ());
                clang(victim);
                return new BlockResult(true, 1f, 0f);
            }

            case SPIKED -> {
                if (a != null) {
                    // The attacker takes 3 thorns damage credited to the blocker and starts or
                    // stacks bleeding; returning null keeps the vanilla block itself.
                    Mc.hurt(a, Mc.thorns(victim), 3.0f);
                    bleed(a, 60);
                }
                return null;
            }

            case KITE -> {
                if (a != null) Mc.knockback(a, 0.7, victim.getX() - a.getX(), victim.getZ() - a.getZ());
                return null;
            }

            case TOWER -> {
                // Covers the whole hit and adds 0.5 extra wear; it does not need a melee attacker.
                return new BlockResult(true, 1f, 0.5f);
            }
        }
        // Reached only when the shield kind matches no case.
        return null;
    }

    /** True when the victim is blocking and this hit comes from in front without bypassing shields. */
    public static boolean wouldBlock(LivingEntity victim, DamageSource source) {
        // Checks only the blocking state, the damage tags and the direction, not which shield or
        // weapon is raised.
        return victim.isBlocking() && !Mc.bypassesShield(source) && fromFront(victim, source);
    }

    /** Whether the block counts, the share of damage it covers ({@code part}) and extra shield wear. */
    public static final class BlockResult {
        public final boolean blocked;
        /**
         * Share of damage the block covers: 1 for a full block, 0.5 for a late longsword parry, 0
         * when a morning star makes the block fail.
         */
        public final float part;
        /**
         * Extra wear on the shield; only the tower shield sets it, to 0.5.
         */
        public final float shieldWear;

        public BlockResult(boolean blocked, float part, float shieldWear) {
            this.blocked = blocked;
            this.part = part;
            this.shieldWear = shieldWear;
        }
    }

    /** Post-mitigation side effects (scythe lifesteal). */
    public static void afterDamage(LivingEntity victim, DamageSource source, float dealt) {
        LivingEntity attacker = melee(source);
        // No healing when nothing was dealt, on the client, or for non-melee sources.
        if (victim.level().isClientSide() || dealt <= 0 || attacker == null) return;

        WeaponItem w = weaponOf(attacker);
        if (w == null || w.type != WeaponType.SCYTHE) return;

        // Example: with a life-steal factor of 0.2, dealing 10 to a victim that then dies heals 10
        // × 0.2 + 2 = 4.
        float heal = dealt * WeaponConfig.LIFE_STEAL.get().floatValue() + (Mc.dying(victim) ? 2f : 0f);
        // An attacker at full health gets neither healing nor particles.
        if (heal > 0 && attacker.getHealth() < attacker.getMaxHealth()) {
            attacker.heal(heal);
            Mc.particles((ServerLevel) victim.level(), Sounds.soulParticle(), victim.getX(), Mc.y(victim, 0.6), victim.getZ(), 4, 0.2, 0.3, 0.2, 0.02);
        }
    }

    /** Raises the critical-hit multiplier for rapiers and daggers. */
    public static float critMultiplier(Player player, boolean vanillaCrit, float currentMultiplier) {
        WeaponItem w = weaponOf(player);
        // Only vanilla critical hits are changed, and Math.max means a higher existing multiplier
        // is never lowered.
        if (!vanillaCrit || w == null) return currentMultiplier;
        if (w.type == WeaponType.RAPIER) return Math.max(currentMultiplier, 2.25f);
        if (w.type == WeaponType.DAGGER) return Math.max(currentMultiplier, 1.9f);
        return currentMultiplier;
    }

    /** Weapon effects applied to the target on hit. */
    public static void onHit(WeaponItem w, ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // For a mob attacker the charge is 1, so the warhammer stun and the battleaxe cleave
        // always fire for mobs.
        float full = strength(attacker);
        switch (w.type) {
            case SABRE -> bleed(target, 80);
            // A 30% chance per hit, drawn from the attacker's random source.
            case MORNING_STAR -> { if (attacker.getRandom().nextFloat() < 0.3f) bleed(target, 60); }
            case WARHAMMER -> {
                if (full > 0.9f) stun(target, 25);   // only fully charged swings stun
            }
            case BATTLEAXE -> { if (full > 0.9f) cleave(w, target, attacker); }
            default -> {}
        }
    }

    /**
     * The stored time is read by the rapier case of incoming, which grants the bonus within 25
     * ticks and then clears the mark.
     */
    public static void markLunge(Player player) { LUNGE.put(player, player.level().getGameTime()); }

    /** Ground slam: damages, launches and stuns nearby entities around the player. */
    public static void slam(ServerLevel level, Player player, ItemStack stack, WeaponItem hammer) {
        double radius = 3.5;
        // Example: a hammer with 10 attack damage deals 6 to each target.
        float damage = hammer.attackDamage() * 0.6f;
        AABB box = player.getBoundingBox().inflate(radius, 1.0, radius);
        // The box reaches 3.5 blocks sideways but only 1 vertically, and the filter then keeps
        // entities within 4 blocks (distance squared at most 16) of the player.
        List<LivingEntity> hit = level.getEntitiesOfClass(LivingEntity.class, box, e ->
                e != player && e.isAlive() && !e.isAlliedTo(player)
                        && e.distanceToSqr(player) <= (radius + 0.5) * (radius + 0.5));
        for (LivingEntity e : hit) {
            // Players the slammer may not harm, for example when PvP is off, are skipped entirely.
            if (e instanceof Player other && !player.canHarmPlayer(other)) continue;
            // Only entities that actually took damage are pushed and stunned.
            if (Mc.hurt(e, Mc.playerAttack(player), damage)) {
                Vec3 d = e.position().subtract(player.position());
                Vec3 flat = new Vec3(d.x, 0, d.z);
                flat = flat.lengthSqr() < 1.0E-4 ? Vec3.ZERO : flat.normalize();   // directly under the player: no direction
                // Each target gets a horizontal push of 0.6 away from the player and 0.55 upward.
                e.push(flat.x * 0.6, 0.55, flat.z * 0.6);
                // Marks the motion change so the server sends it to clients.
                e.needsSync = true;
                stun(e, WeaponConfig.STUN_TICKS.get());
            }
        }

        // Three rings of dust from the block below the player.
        BlockPos below = player.blockPosition().below();
        BlockState ground = level.getBlockState(below);
        // Over air, dirt is used so the particles still have a block texture.
        if (ground.isAir()) ground = Blocks.DIRT.defaultBlockState();
        BlockParticleOption dust = new BlockParticleOption(ParticleTypes.BLOCK, ground);
        for (int ring = 1; ring <= 3; ring++) {
            // Ring r has 10·r points at radius 1.1·r: 10, 20 and 30 points at 1.1, 2.2 and 3.3
            // blocks, each emitting 3 particles.
            int n = ring * 10;
            for (int i = 0; i < n; i++) {
                double a = 2 * Math.PI * i / n;
                Mc.particles(level, dust, player.getX() + Math.cos(a) * ring * 1.1, player.getY() + 0.10,
                        player.getZ() + Math.sin(a) * ring * 1.1, 3, 0.10, 0.10, 0.10, 0.15);
            }
        }
        Mc.particles(level, ParticleTypes.EXPLOSION, player.getX(), player.getY() + 0.2, player.getZ(), 1, 0, 0, 0, 0);
        level.playSound(null, player.getX(), player.getY(), player.getZ(), Sounds.explode(), SoundSource.PLAYERS, 0.6f, 1.5f);
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ANVIL_LAND, SoundSource.PLAYERS, 0.5f, 0.6f);
        // The hammer loses 2 durability per slam, even when nothing was hit.
        Mc.damage(stack, 2, player, EquipmentSlot.MAINHAND);
    }

    /** Bosses are never stunned. */
    public static void stun(LivingEntity target, int ticks) {
        // A zero or negative duration, such as a stun setting of 0, applies nothing.
        if (ticks <= 0 || Mc.boss(target)) return;
        // Amplifier 0, not ambient, with particles and icon shown.
        target.addEffect(new MobEffectInstance(Weaponry.stunned(), ticks, 0, false, true, true));
    }

    /** Each reapplication raises the bleed level, up to amplifier 2. */
    public static void bleed(LivingEntity target, int ticks) {
        if (Mc.bleedImmune(target)) return;
        MobEffectInstance cur = target.getEffect(Weaponry.bleeding());
        // Levels climb 0, 1, 2 on successive applications and stay at 2; each call passes the new
        // duration along with the raised level.
        int amp = cur == null ? 0 : Math.min(2, cur.getAmplifier() + 1);
        target.addEffect(new MobEffectInstance(Weaponry.bleeding(), ticks, amp, false, true, true));
    }

    private static void cleave(WeaponItem w, LivingEntity target, LivingEntity attacker) {
        LivingEntity next = null;
        double best = 6.25;   // 2.5 blocks
        // The search box is centred on the struck target, not the attacker, and reaches 2.5 blocks
        // around it.
        for (LivingEntity e : target.level().getEntitiesOfClass(LivingEntity.class, target.getBoundingBox().inflate(2.5))) {
            // Only living monsters other than the target and the attacker can be cleaved into.
            if (e == target || e == attacker || !(e instanceof Enemy) || !e.isAlive()) continue;
            double d = e.distanceToSqr(target);
            // Strict less-than keeps the first-found entity on ties, so exactly one nearest enemy
            // is chosen.
            if (d < best) { best = d; next = e; }
        }
        if (next == null) return;
        // The extra target takes half the weapon's attack damage, credited to the attacker as a
        // player or mob attack.
        Mc.hurt(next, Mc.attack(attacker), w.attackDamage() * 0.5f);
        Mc.particles((ServerLevel) target.level(), ParticleTypes.SWEEP_ATTACK, next.getX(), Mc.y(next, 0.5), next.getZ(), 1, 0, 0, 0, 0);
    }

    /** Within ~72° of directly behind the victim's facing. */
    private static boolean behind(LivingEntity attacker, LivingEntity victim) {
        // Uses the body rotation rather than the head, so where the victim looks does not matter.
        Vec3 look = Vec3.directionFromRotation(0, victim.yBodyRot);
        Vec3 toAttacker = new Vec3(attacker.getX() - victim.getX(), 0, attacker.getZ() - victim.getZ());
        // An attacker standing on the victim's exact spot has no direction and never counts as
        // behind.
        if (toAttacker.lengthSqr() < 1.0E-4) return false;
        // A dot product below -0.3 means the angle from the victim's facing is above about 107.5°.
        return look.dot(toAttacker.normalize()) < -0.3;
    }

    /** Whether the hit comes from in front of the victim, on the horizontal plane. */
    private static boolean fromFront(LivingEntity victim, DamageSource source) {
        // A source without a position never counts as frontal, so no parry happens.
        Vec3 from = source.getSourcePosition();
        if (from == null) return false;
        Vec3 view = victim.getViewVector(1.0F);
        // The vector runs from the source to the victim; a source in front points against the look
        // direction, which gives a negative dot product.
        Vec3 dir = from.vectorTo(victim.position());
        dir = new Vec3(dir.x, 0, dir.z).normalize();
        Vec3 look = new Vec3(view.x, 0, view.z).normalize();
        return dir.dot(look) < 0.0;
    }

    /** Parry sound and sparks in front of the victim. */
    private static void clang(LivingEntity victim) {
        Mc.sound(victim, SoundEvents.ANVIL_LAND, 0.45f, 1.9f);
        Vec3 v = victim.getViewVector(1.0F);
        Mc.particles((ServerLevel) victim.level(), ParticleTypes.CRIT,
                victim.getX() + v.x * 0.8, victim.getEyeY() - 0.3, victim.getZ() + v.z * 0.8, 12, 0.15, 0.15, 0.15, 0.4);
    }
}
