/*
 * Drives combat rules directly after a Fabric start-up, with a fresh Scene, player p and zombie z
 * for every test. hit calls only the held item's hurtEnemy, so on-hit effects apply but the base
 * damage is never dealt. in asks Combat.incoming what a base of 10 becomes, so expected values
 * read as ten times a multiplier. charge stores the attack charge and hands it to beforeAttack,
 * and the hits that follow use that recorded value. Static tag sets such as BOSSES are changed in
 * place, so tests remove what they add.
 */
package net.valreren.weaponry;

import static net.valreren.weaponry.Scene.hold;
import static net.valreren.weaponry.WeaponType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.valreren.weaponry.fabric.WeaponryFabric;
import net.valreren.weaponry.item.WeaponShieldItem.Kind;
import org.junit.jupiter.api.*;

class CombatTest {
    /**
     * Runs once per class, so registered effects and items exist before any field initialiser
     * builds the scene.
     */
    @BeforeAll static void start() { new WeaponryFabric().onInitialize(); }

    final Scene s = new Scene();
    final Player p = s.player;
    final Monster z = s.mob(0, 2, 180);

    static void hit(LivingEntity a, LivingEntity t) { ItemStack st = a.getMainHandItem(); st.getItem().hurtEnemy(st, t, a); }
    static float in(LivingEntity a, LivingEntity v) { return Combat.incoming(v, Mc.attack(a), 10); }
    static void eq(double want, double got) { assertEquals(want, got, 1e-4); }
    static int amp(LivingEntity e) { return e.getEffect(Weaponry.bleeding()).getAmplifier(); }
    /**
     * Returns 0 when the effect is absent, so "not stunned" and a zero duration compare the same.
     */
    static int stun(LivingEntity e) { return e.hasEffect(Weaponry.stunned()) ? e.getEffect(Weaponry.stunned()).getDuration() : 0; }
    void charge(float c) { p.attackCharge = c; Combat.beforeAttack(p); }
    Monster foe() { return s.mob(0, 2, 180); }

    @Test void j10_hitEffects() {
        hold(p, SABRE);
        // The sabre's bleeding amplifier climbs 0, 1, 2 and stays at 2 on the fourth hit, with the
        // duration ending at 80 ticks.
        for (int a : new int[] {0, 1, 2, 2}) { hit(p, z); assertEquals(a, amp(z)); }
        assertEquals(80, z.getEffect(Weaponry.bleeding()).getDuration());
        hold(p, WARHAMMER);
        // Half charge gives no stun. Full charge gives a 25-tick stun.
        charge(0.5f); hit(p, z);
        assertEquals(0, stun(z));
        charge(1); hit(p, z);
        assertEquals(25, stun(z));
        hold(p, MORNING_STAR);
        // A fixed seed makes the count over 1000 fresh zombies repeatable. The expected figure is
        // 300 give or take 30.
        p.getRandom().setSeed(1);
        int n = 0;
        for (int i = 0; i < 1000; i++) {
            Monster m = EntityTypes.ZOMBIE.create(s.level);
            hit(p, m);
            if (m.hasEffect(Weaponry.bleeding())) n++;
        }
        assertEquals(300, n, 30);
    }

    @Test void battleaxeCleave() {
        // attacker, pig and a dead mob nearer than the hit enemy, another enemy farther, one out of reach
        Monster a = s.mob(0, 1, 0), near = s.mob(1.5, 2, 0), far = s.mob(-2, 2, 0), out = s.mob(0, 5, 0);
        Mob pig = s.place(EntityTypes.PIG.create(s.level), 0, 2.5, 0);
        // A dead mob placed nearer than the expected cleave victim; it must not take the cleave.
        s.mob(0.5, 2, 0).setHealth(0);
        hold(p, BATTLEAXE);
        charge(0.5f);
        hit(p, z);   // uncharged: no cleave
        hold(a, BATTLEAXE);
        // The attacking zombie hits with its battleaxe without beforeAttack. Only near loses 9.5 /
        // 2 = 4.75. z itself stays at 20 because hurtEnemy never deals the main hit.
        hit(a, z);
        eq(20 - 9.5 / 2, near.getHealth());
        for (LivingEntity e : List.of(a, z, far, out, pig)) eq(20, e.getHealth());
    }

    @Test void bossesAndBleedImmune() {
        // Adding pig to BOSSES shows the set is read at hit time and not fixed at start-up. Both
        // additions are undone at the end of the test.
        Weaponry.BOSSES.members.add(EntityTypes.PIG);
        Weaponry.BLEED_IMMUNE.members.add(EntityTypes.ENDERMAN);
        hold(p, WARHAMMER);
        for (EntityType<? extends Mob> t : List.of(EntityTypes.WITHER, EntityTypes.ENDER_DRAGON, EntityTypes.PIG)) {
            Mob b = t.create(s.level);
            hit(p, b);
            assertEquals(0, stun(b));
        }
        // A stun of 0 ticks adds no effect at all.
        Combat.stun(z, 0);
        assertFalse(z.hasEffect(Weaponry.stunned()));
        Monster e = EntityTypes.ENDERMAN.create(s.level);
        hold(p, SABRE);
        hit(p, e);
        assertFalse(e.hasEffect(Weaponry.bleeding()));
        Weaponry.BOSSES.members.remove(EntityTypes.PIG);
        Weaponry.BLEED_IMMUNE.members.remove(EntityTypes.ENDERMAN);
    }

    @Test void katanaGate() {
        hold(p, KATANA);
        // Hits land 50, 59 and 60 ticks after the previous one. The bonus needs 60 ticks since the
        // last hit, so 209 − 150 = 59 is too soon and 269 − 209 = 60 is enough.
        long[] t = {100, 150, 209, 269};
        float[] want = {16, 10, 10, 16};   // the gate runs from the last hit, bonus or not
        for (int i = 0; i < 4; i++) { s.level.gameTime = t[i]; eq(want[i], in(p, z)); }
        s.level.gameTime = 400;
        // The gate is long open at tick 400, yet a half-charged hit still gets no bonus.
        charge(0.5f);
        eq(10, in(p, z));
    }

    @Test void rapierLunge() {
        hold(p, RAPIER);
        // Only the first hit after a lunge gets the ×1.5. The second mark at tick 25 is 26 ticks
        // old by 51 and gives nothing.
        Combat.markLunge(p);
        s.level.gameTime = 25;
        eq(15, in(p, z));
        eq(10, in(p, z));
        Combat.markLunge(p);
        s.level.gameTime = 51;
        eq(10, in(p, z));
    }

    @Test void flangedMace() {
        hold(p, FLANGED_MACE);
        // Every slot holds a shield so wear can be checked slot by slot.
        for (EquipmentSlot sl : EquipmentSlot.values()) z.setItemSlot(sl, new ItemStack(Items.SHIELD));
        eq(10, in(p, z));   // no armour value: no bonus, no wear
        // Armour 8 gives 14. Armour 20 with half charge gives 13.
        z.armorValue = 8;
        eq(14, in(p, z));
        z.armorValue = 20;
        charge(0.5f);
        eq(13, in(p, z));
        // After the two armoured hits, each armour slot has taken 4 durability and the hand slots
        // none.
        for (EquipmentSlot sl : EquipmentSlot.values()) assertEquals(sl.isArmor() ? 4 : 0, z.getItemBySlot(sl).getDamageValue());
    }

    @Test void halberd() {
        hold(p, HALBERD);
        Monster e = EntityTypes.ENDERMAN.create(s.level);
        z.startRiding(EntityTypes.OAK_BOAT.create(s.level));
        e.startRiding(EntityTypes.OAK_BOAT.create(s.level));
        // The first hit on a riding zombie gives 15 and dismounts it; the next gives 10. The
        // riding enderman gets 15 and then 13.
        eq(15, in(p, z));
        assertFalse(z.isPassenger());
        eq(10, in(p, z));
        eq(15, in(p, e));
        eq(13, in(p, e));
    }

    @Test void cutlass() {
        hold(p, CUTLASS);
        z.inWaterOrRain = true;   // only the attacker's surroundings count
        z.startRiding(EntityTypes.OAK_BOAT.create(s.level));
        eq(10, in(p, z));
        p.inWaterOrRain = true;
        // The attacker being in water or rain, or riding a boat, each gives 13.5.
        eq(13.5, in(p, z));
        p.inWaterOrRain = false;
        p.startRiding(EntityTypes.OAK_BOAT.create(s.level));
        eq(13.5, in(p, z));
    }

    @Test void twoHanded() {
        hold(p, GREATSWORD);
        hold(z, GREATSWORD);
        // Both hold greatswords. With empty off hands nothing changes. With shields, the player's
        // hit drops to 7.5 but the zombie's hit on the player stays 10. The one-handed sabre is
        // unaffected.
        eq(10, in(p, z));
        p.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
        z.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
        eq(7.5, in(p, z));
        eq(10, in(z, p));
        hold(p, SABRE);
        eq(10, in(p, z));
    }

    /**
     * The number of ticks spent using the item decides which guard window an attack falls into.
     */
    Player guard(Item i, int ticks) {
        Player v = s.place(new Player(s.level), 0, 0, 0);
        hold(v, i);
        v.startUsingItem(InteractionHand.MAIN_HAND);
        while (ticks-- > 0) v.tick();
        return v;
    }

    static String blk(Player v, LivingEntity a, boolean vanilla) {
        Combat.BlockResult r = Combat.shieldBlock(v, Mc.attack(a), vanilla);
        // "-" stands for a null result. Otherwise the result's blocked flag, part and shieldWear
        // are joined with spaces.
        return r == null ? "-" : r.blocked + " " + r.part + " " + r.shieldWear;
    }

    static Item sh(Kind k) { return Weaponry.SHIELDS.get(k).get(); }

    @Test void blocking() {
        hold(z, MORNING_STAR);
        // The vanilla shield after 1 tick: with the vanilla flag set, the result is a non-blocking
        // one; without it, the result is null.
        assertEquals("false 0.0 0.0", blk(guard(Items.SHIELD, 1), z, true));
        assertEquals("-", blk(guard(Items.SHIELD, 1), z, false));
        hold(z, SABRE);
        Player v = guard(Weaponry.weapon(LONGSWORD, WeaponMaterial.IRON), 8);
        // Longsword after 8 ticks: a full block with no wear, and the attacker stunned for
        // STUN_TICKS.
        assertEquals("true 1.0 0.0", blk(v, z, false));
        assertEquals(WeaponConfig.STUN_TICKS.get(), stun(z));
        v.tick();
        // At 9 ticks the longsword blocks half and its durability drops by one.
        assertEquals("true 0.5 0.0", blk(v, z, true));
        assertEquals(1, v.getUseItem().getDamageValue());
        Monster b = s.mob(0, -2, 0);
        // The same guard gives no result against a mob behind the victim, or for a damage type
        // tagged BYPASSES_SHIELD. Neither attempt stuns the rear mob or wears the blade.
        assertEquals("-", blk(v, b, true));   // from behind
        DamageType mob = Mc.attack(z).type().value();
        DamageTypeTags.BYPASSES_SHIELD.members.add(mob);
        assertEquals("-", blk(v, foe(), true));
        DamageTypeTags.BYPASSES_SHIELD.members.remove(mob);
        assertEquals(0, stun(b));
        assertEquals(1, v.getUseItem().getDamageValue());

        // Buckler at 14 ticks: a full block, a 40-tick stun and a 0.9 push along z. One tick more
        // and it gives nothing.
        v = guard(sh(Kind.BUCKLER), 14);
        Monster a = foe();
        assertEquals("true 1.0 0.0", blk(v, a, true));
        assertEquals(40, stun(a));
        eq(0.9, a.getDeltaMovement().z);
        v.tick();
        assertEquals("-", blk(v, a = foe(), true));
        assertEquals(0, stun(a));

        // Spiked and kite shields return null but still act: spiked costs the attacker 3 health
        // plus bleeding, kite pushes it 0.7. The tower blocks fully with 0.5 wear when the vanilla
        // flag is set, and returns null without it.
        assertEquals("-", blk(guard(sh(Kind.SPIKED), 1), a, true));
        eq(17, a.getHealth());
        assertEquals(0, amp(a));
        assertEquals("-", blk(guard(sh(Kind.KITE), 1), a = foe(), true));
        eq(0.7, a.getDeltaMovement().z);
        v = guard(sh(Kind.TOWER), 1);
        assertEquals("true 1.0 0.5", blk(v, a, true));
        assertEquals("-", blk(v, a, false));
    }
}
