/*
 * Flies thrown weapons and pebbles at a mob and ticks the bleeding and stun effects, asserting
 * health, knockback, particles and saved state. M records the damage type id of each hurtServer
 * call before delegating, so the type used can be checked after any hit. fly launches along +z at
 * speed 1.5, adds the projectile to the level and ticks it up to 4 times. reload copies an entity
 * through save and load into a fresh one, so fields missing from the save would fall back to their
 * defaults.
 */
package net.valreren.weaponry;

import static net.minecraft.world.entity.EntityTypes.*;
import static net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.Vec3;
import net.valreren.weaponry.entity.*;
import net.valreren.weaponry.fabric.WeaponryFabric;
import org.junit.jupiter.api.*;

class EntitiesTest {
    @BeforeAll static void start() { new WeaponryFabric().onInitialize(); }

    // a mob that keeps the damage type of its last hit
    static class M extends Monster {
        String src;
        M(EntityType<Monster> t, Level l) { super(t, l); }
        /**
         * The id is stored on every call, even one the superclass then rejects.
         */
        @Override public boolean hurtServer(ServerLevel l, DamageSource s, float a) { src = s.type().value().msgId(); return super.hurtServer(l, s, a); }
    }

    static M mob(Scene s, EntityType<Monster> t) { return s.place(new M(t, s.level), 0, 3, 0); }

    /**
     * Every throw here carries damage 6 unless built by hand.
     */
    static ThrownWeapon tw(Scene s, boolean spin) { return new ThrownWeapon(s.level, s.player, new ItemStack(Weaponry.TOMAHAWK.get()), 6, spin); }

    static Pebble peb(Scene s, Item ammo, float d) { return new Pebble(s.level, s.player, new ItemStack(ammo), d); }

    // shot along +z and ticked past a mob at z=3
    static <T extends Projectile> T fly(T p) {
        // Pitch, yaw and roll are 0, speed is 1.5 and inaccuracy is 0, so the flight is the same
        // every run.
        p.shootFromRotation(p, 0, 0, 0, 1.5f, 0);
        p.level().addFreshEntity(p);
        // Ticking stops once the projectile removes itself, as it does after a hit.
        for (int i = 0; i < 4; i++) if (!p.isRemoved()) p.tick(); // as the host does
        return p;
    }

    static <T extends Entity> T reload(Entity e, EntityType<T> t) {
        ValueOutput o = new ValueOutput();
        e.saveWithoutId(o);
        T n = t.create(e.level());
        n.load(new ValueInput(o.values));
        // The loaded copy is moved back to a fixed start so fly sends it at the mob again.
        n.setPos(0, 1, 1);
        return n;
    }

    @Test void j13_thrownWeaponHitsOnceKnocksBackBouncesSticks() {
        for (boolean spin : new boolean[] {true, false}) {
            Scene s = new Scene();
            M m = mob(s, ZOMBIE);
            ThrownWeapon w = fly(tw(s, spin));
            // Damage 6 leaves 14. A spinning throw uses the "thrown" type, a straight one
            // "trident". The mob is knocked to (0, 0.1, 0.6) and the weapon bounces back to z
            // −0.015.
            assertEquals(14, m.getHealth());
            assertEquals(spin ? "thrown" : "trident", m.src);
            assertEquals("(0.0, 0.1, 0.6)", m.getDeltaMovement().toString());
            assertEquals(-0.015, w.getDeltaMovement().z, 1e-9);
        }
        Scene s = new Scene();
        M e = mob(s, ENDERMAN);
        ThrownWeapon w = fly(tw(s, true));
        // The enderman still loses 6, but gets no knockback, and the weapon keeps flying at its
        // full 1.5.
        assertEquals(14, e.getHealth());
        assertSame(Vec3.ZERO, e.getDeltaMovement());
        assertEquals(1.5, w.getDeltaMovement().z, 1e-9);
        // 4 ticks in the ground still hit when loose, 5 don't
        for (int n = 4; n < 6; n++) {
            s = new Scene();
            BlockPos b = new BlockPos(0, 1, 1);
            s.level.setBlockAndUpdate(b, Blocks.STONE.defaultBlockState());
            w = tw(s, true);
            w.shootFromRotation(w, 0, 0, 0, 1.5f, 0);
            // The throw hits the stone and sticks. The stone is then removed and fly ticks the
            // loose weapon on: after n = 4 it still takes 6 from the mob, after n = 5 it deals
            // nothing.
            for (int i = 0; i <= n; i++) w.tick();
            assertTrue(w.stuck());
            s.level.setBlockAndUpdate(b, Blocks.AIR.defaultBlockState());
            M m = mob(s, ZOMBIE);
            fly(w);
            assertEquals(n == 4 ? 14 : 20, m.getHealth());
        }
    }

    @Test void j16_pebbleHitsOnceWithParticlesIronShotStuns() {
        Scene s = new Scene();
        M m = mob(s, ZOMBIE);
        Item pebble = Weaponry.PEBBLE.get(), iron = Weaponry.IRON_SHOT.get();
        // A pebble of damage 3 leaves 17, uses the "thrown" type, removes itself, and leaves 6
        // item particles of the pebble.
        assertTrue(fly(peb(s, pebble, 3)).isRemoved());
        assertEquals(17, m.getHealth());
        assertEquals("thrown", m.src);
        assertEquals(6, s.level.particles.stream().filter(p -> p.type().equals(new ItemParticleOption(ParticleTypes.ITEM, pebble))).count());
        // stun only for iron shot of 7+
        for (int i = 0; i < 3; i++) {
            s = new Scene();
            m = mob(s, ZOMBIE);
            // Iron shot at 7 stuns for 12 ticks. Iron shot at 6.9, and a pebble at 7, do not stun.
            fly(peb(s, i < 2 ? iron : pebble, i % 2 == 0 ? 7 : 6.9f));
            MobEffectInstance st = m.getEffect(Weaponry.stunned());
            assertEquals(i == 0 ? 12 : 0, st == null ? 0 : st.getDuration());
        }
    }

    @Test void j17_bleedingHurtsEvery20_10_5TicksByAmplifier() {
        // Over 40 ticks, amplifiers 0, 1 and 2 take 2, 4 and 8 health; amplifier 3 takes 8 too.
        // Each point of damage emits 5 particles.
        int[] left = {18, 16, 12, 12};
        for (int a = 0; a < 4; a++) {
            Scene s = new Scene();
            M m = mob(s, ZOMBIE);
            // The 100-tick duration outlasts the 40 ticks run, so the effect never expires
            // mid-count.
            m.addEffect(new MobEffectInstance(Weaponry.bleeding(), 100, a, false, true, true));
            for (int i = 0; i < 40; i++) m.tick();
            assertEquals(left[a], m.getHealth());
            assertEquals("toniweaponry.bleeding", m.src);
            assertEquals(5 * (20 - left[a]), s.level.particles.stream().mapToInt(Level.Particle::count).sum());
        }
    }

    @Test void j18_stunSlowsStopsNavigationCritsEvery4thTick() {
        for (MobEffect e : List.of(Weaponry.newStun(), Weaponry.STUNNED.get())) {
            // Both stun instances must carry the same two total multipliers: −0.85 on movement
            // speed and −0.80 on jump strength.
            assertEquals(new AttributeModifier(Weaponry.id("stunned_slow"), -0.85, ADD_MULTIPLIED_TOTAL), e.modifiers.get(Attributes.MOVEMENT_SPEED));
            assertEquals(new AttributeModifier(Weaponry.id("stunned_jump"), -0.80, ADD_MULTIPLIED_TOTAL), e.modifiers.get(Attributes.JUMP_STRENGTH));
        }
        Scene s = new Scene();
        M m = mob(s, ZOMBIE);
        m.addEffect(new MobEffectInstance(Weaponry.stunned(), 12, 0, false, true, true));
        // The goal is set again every tick. Navigation is found stopped only when the remaining
        // count d is 12, 8 or 4.
        for (int d = 12; d > 0; d--) {
            m.getNavigation().moveTo(5, 0, 5);
            m.tick();
            assertEquals(d % 4 == 0, m.getNavigation().isDone());
        }
        // Nine crit particles in all over the 12 ticks.
        assertEquals(9, s.level.particles.stream().filter(p -> p.type() == ParticleTypes.CRIT).count());
        Level.Particle p = s.level.particles.get(0);
        assertEquals(Math.cos(0.6) * 0.36, p.x(), 1e-6);
        assertEquals(1.95 * 0.85 + 0.45, p.y(), 1e-6);
    }

    @Test void ownerPicksUpAndProjectilesSaveLoad() {
        Scene s = new Scene();
        M m = mob(s, ZOMBIE);
        ThrownWeapon w = tw(s, true);
        Player other = s.place(new Player(s.level), 1, 0, 0);
        // A player other than the owner neither removes the weapon nor receives it.
        w.playerTouch(other);
        assertFalse(w.isRemoved());
        assertTrue(other.getInventory().getItem(0).isEmpty());
        // The owner's touch removes the projectile and puts the tomahawk into inventory slot 0.
        w.playerTouch(s.player);
        assertTrue(w.isRemoved());
        assertSame(Weaponry.TOMAHAWK.get(), s.player.getInventory().getItem(0).getItem());
        // keeps damage 7 (not the default 4), spin, the shown stack, then "dealt"
        ThrownWeapon a = fly(reload(new ThrownWeapon(s.level, s.player, new ItemStack(Weaponry.TOMAHAWK.get()), 7, true), Weaponry.THROWN_WEAPON.get()));
        // Damage 7 survives the save and leaves 13, not the 14 that damage 6 would. A second
        // reload of the same weapon after it has hit deals nothing, so its spent state survives
        // the save too.
        assertEquals(13, m.getHealth());
        assertTrue(a.spins());
        assertSame(Weaponry.TOMAHAWK.get(), a.shown().getItem());
        fly(reload(a, Weaponry.THROWN_WEAPON.get()));
        assertEquals(13, m.getHealth());
        fly(reload(peb(s, Weaponry.PEBBLE.get(), 5), Weaponry.PEBBLE_ENTITY.get()));
        // A reloaded pebble keeps its damage of 5, taking the mob from 13 to 8.
        assertEquals(8, m.getHealth());
    }
}
