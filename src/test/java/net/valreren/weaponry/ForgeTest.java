/*
 * Starts the mod through the Forge entry, then posts Forge events by hand and reads what the
 * listeners changed. crit builds a CriticalHitEvent from the held weapon, a base modifier, the
 * vanilla crit flag and a Result. It returns the modifier left after posting, so an unchanged
 * value means no weapon bonus applied.
 */
package net.valreren.weaponry;

import static net.minecraftforge.common.util.Result.*;
import static net.valreren.weaponry.WeaponMaterial.*;
import static net.valreren.weaponry.WeaponType.*;
import static net.valreren.weaponry.Weaponry.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.common.util.Result;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.valreren.weaponry.forge.*;
import net.valreren.weaponry.item.WeaponShieldItem;
import org.junit.jupiter.api.*;

class ForgeTest {
    @BeforeAll static void start() { new WeaponryForge(new FMLJavaModLoadingContext()); }

    /**
     * A null type means an empty hand.
     */
    static float crit(WeaponType t, float m, boolean v, Result r) {
        var p = new Scene().player;
        Scene.hold(p, t == null ? Items.AIR : weapon(t, IRON));
        var e = new CriticalHitEvent(p, m, v);
        e.setResult(r);
        CriticalHitEvent.BUS.post(e);
        return e.getDamageModifier();
    }

    @Test void j2_load() {
        Scene.assertLoaded(ForgeWeaponItem.class);
        var s = new Scene();
        Scene.hold(s.player, DAGGER);
        var e = new LivingHurtEvent(s.mob(0, 2, 0), Mc.playerAttack(s.player), 4);
        LivingHurtEvent.BUS.post(e);
        // A dagger hit on a mob facing away doubles from 4 to 8.
        assertEquals(8f, e.getAmount());
    }

    @Test void j6_cachedChargeAndCrits() {
        var s = new Scene();
        var p = s.player;
        var m = s.mob(0, 2, 0);
        var w = Scene.hold(p, WARHAMMER);
        // The attack event records 0.5. Raising the live charge to 1 before hurtEnemy changes
        // nothing until the event is posted again, and only then does the 25-tick stun apply.
        p.attackCharge = .5f;
        AttackEntityEvent.BUS.post(new AttackEntityEvent(p, m));
        p.attackCharge = 1;
        w.getItem().hurtEnemy(w, m, p);
        assertFalse(m.hasEffect(stunned())); // cached 0.5, not the live 1
        AttackEntityEvent.BUS.post(new AttackEntityEvent(p, m));
        w.getItem().hurtEnemy(w, m, p);
        assertEquals(25, m.getEffect(stunned()).getDuration());
        // Rapier turns 1.5 into 2.25 and dagger into 1.9, while a rapier at 3 stays 3. Sabre and
        // an empty hand leave 1.5.
        assertEquals(2.25f, crit(RAPIER, 1.5f, true, DEFAULT));
        assertEquals(1.9f, crit(DAGGER, 1.5f, true, DEFAULT));
        assertEquals(3f, crit(RAPIER, 3, true, DEFAULT));
        assertEquals(1.5f, crit(SABRE, 1.5f, true, DEFAULT));
        assertEquals(1.5f, crit(null, 1.5f, true, DEFAULT));
    }

    @Test void j6_resultDecidesCrit() {
        // ALLOW grants the rapier bonus even when vanilla says no crit. DENY keeps 1.5 even when
        // it says yes. DEFAULT follows the vanilla flag.
        assertEquals(2.25f, crit(RAPIER, 1.5f, false, ALLOW));
        assertEquals(1.5f, crit(RAPIER, 1.5f, true, DENY));
        assertEquals(1.5f, crit(RAPIER, 1.5f, false, DEFAULT));
    }

    @Test void j8_shieldBlockEvent() {
        var s = new Scene();
        var src = Mc.playerAttack(s.player);
        var v = s.mob(0, 2, 180);
        Scene.hold(v, LONGSWORD);
        v.startUsingItem(InteractionHand.MAIN_HAND);
        // Longsword after 8 ticks blocks all 10 and stuns the attacker. At 9 ticks it blocks 5 and
        // loses one durability.
        for (int i = 0; i < 8; i++) v.tick();
        var e = new ShieldBlockEvent(v, src, 10);
        assertFalse(ShieldBlockEvent.BUS.post(e));
        assertEquals(10f, e.getBlockedDamage());
        assertTrue(s.player.hasEffect(stunned()));
        v.tick(); // 9 ticks: too late to parry
        e = new ShieldBlockEvent(v, src, 10);
        assertFalse(ShieldBlockEvent.BUS.post(e));
        assertEquals(5f, e.getBlockedDamage());
        assertEquals(1, v.getUseItem().getDamageValue());
        v = s.mob(1, 2, 180);
        Scene.hold(v, SHIELDS.get(WeaponShieldItem.Kind.TOWER).get());
        v.startUsingItem(InteractionHand.MAIN_HAND);
        e = new ShieldBlockEvent(v, src, 10);
        assertFalse(ShieldBlockEvent.BUS.post(e));
        // A tower shield that blocks takes no durability damage.
        assertFalse(e.shieldTakesDamage());
        Scene.hold(s.player, MORNING_STAR);
        // Against a morning star attacker, posting returns true, so the block event is cancelled.
        assertTrue(ShieldBlockEvent.BUS.post(new ShieldBlockEvent(v, src, 10)));
        assertTrue(LivingHurtEvent.BUS.post(new LivingHurtEvent(v, src, 4))); // the parried attacker is stunned
    }

    @Test void j21_forgeSweep() {
        // The sweep check goes through Forge's canPerformAction with SWORD_SWEEP.
        Scene.assertSweeps((i, st) -> i.canPerformAction(st, ToolActions.SWORD_SWEEP));
    }
}
