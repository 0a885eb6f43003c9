/*
 * JUnit checks of the NeoForge side of the mod. The mod is started once, and then game events are
 * posted to NeoForge.EVENT_BUS. Each test returns the posted event and checks the fields that the
 * mod's listeners changed. Each test builds its own Scene, equips the player or a zombie, and then
 * compares the event's multiplier, amount, cancel flag or shield result with a fixed number. The
 * sweep test hands NeoForge's own sweep query to the assertion that the loaders share.
 */
package net.valreren.weaponry;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.valreren.weaponry.WeaponType.*;
import static net.valreren.weaponry.Weaponry.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.valreren.weaponry.item.WeaponShieldItem;
import net.valreren.weaponry.neoforge.*;
import org.junit.jupiter.api.*;

class NeoForgeTest {
    @BeforeAll static void start() { new WeaponryNeo(BusBuilder.builder().build()); }

    /**
     * Returns the same event object after every listener has run, so a caller can read the event's
     * changed state directly.
     */
    static <E extends Event> E post(E e) { return NeoForge.EVENT_BUS.post(e); }

    @Test void j1_load() {
        Scene.assertLoaded(NeoWeaponItem.class);
        var s = new Scene();
        Scene.hold(s.player, RAPIER);
        // With an iron rapier in the main hand, a critical hit posted with a multiplier of 1.5
        // must come back as 2.25.
        assertEquals(2.25f, post(new CriticalHitEvent(s.player, true, 1.5f)).getDamageMultiplier());
    }

    @Test void j7_backstabOnlyFromBehind() {
        var s = new Scene();
        Scene.hold(s.player, DAGGER);
        var src = Mc.playerAttack(s.player);
        // The player faces +z, and the zombie at (0, 2) with yaw 0 also faces +z, so the zombie
        // shows its back. A dagger doubles the damage from 4 to 8.
        assertEquals(8f, post(new LivingIncomingDamageEvent(s.mob(0, 2, 0), src, 4)).getAmount());
        // Yaw 180 turns the zombie toward the player, so the 4 damage must stay unchanged.
        assertEquals(4f, post(new LivingIncomingDamageEvent(s.mob(0, 2, 180), src, 4)).getAmount());
        // The damage source was made before the stun and is reused, so the cancel below comes from
        // the attacker's stun alone.
        Combat.stun(s.player, 40);
        assertTrue(post(new LivingIncomingDamageEvent(s.mob(0, 2, 0), src, 4)).isCanceled());
    }

    @Test void j8_shieldEvent() {
        var s = new Scene();
        var src = Mc.playerAttack(s.player);
        var v = s.mob(0, 2, 180);
        Scene.hold(v, Items.SHIELD);
        v.startUsingItem(MAIN_HAND);
        // A plain shield must keep both the block and the given shield damage of 3.
        var e = post(new LivingShieldBlockEvent(v, src, 10, true, 3)); // vanilla shield: null result
        assertTrue(e.getBlocked());
        assertEquals(3, e.shieldDamage());
        v = s.mob(1, 2, 180);
        Scene.hold(v, SHIELDS.get(WeaponShieldItem.Kind.TOWER).get());
        v.startUsingItem(MAIN_HAND);
        // A tower shield lowers the shield damage for the same hit from 3 to 2.
        assertEquals(2, post(new LivingShieldBlockEvent(v, src, 10, true, 3)).shieldDamage());
        // The zombie still holds the tower shield here. Only the attacker's weapon changes, and a
        // morning star makes the block fail.
        Scene.hold(s.player, MORNING_STAR);
        assertFalse(post(new LivingShieldBlockEvent(v, src, 10, true, 3)).getBlocked());
    }

    @Test void j21_neoSweep() {
        // NeoForge asks about sweeping through the SWORD_SWEEP item ability, so that query is the
        // predicate passed to the shared sweep check.
        Scene.assertSweeps((i, st) -> i.canPerformAction(st, ItemAbilities.SWORD_SWEEP));
    }
}
