/*
 * Checks the Fabric metadata files and the Fabric combat hooks called directly. preHurt returns
 * NaN to leave a hit alone or a replacement amount. again runs a re-entered hit, and inside it
 * preHurt passes through. afterHurt applies the scythe's life steal. res strips whitespace and
 * double quotes from a resource, so the contains checks ignore JSON layout.
 */
package net.valreren.weaponry;

import static net.valreren.weaponry.fabric.WeaponryFabric.*;
import static net.minecraft.core.registries.Registries.*;
import static net.valreren.weaponry.Weaponry.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.Level;
import net.valreren.weaponry.fabric.WeaponryFabric;
import net.valreren.weaponry.item.WeaponItem;
import org.junit.jupiter.api.*;

class FabricTest {
    @BeforeAll static void start() { new WeaponryFabric().onInitialize(); }

    static String res(String n) throws Exception {
        // Whitespace and quotes are removed, so for example "main": [ "x" ] compares as main:[x].
        try (var in = FabricTest.class.getResourceAsStream("/" + n)) { return new String(in.readAllBytes()).replaceAll("[\\s\"]", ""); }
    }

    @Test void j3_load() throws Exception {
        Scene.assertLoaded(WeaponItem.class);
        String f = res("fabric.mod.json"), m = res("toniweaponry.mixins.json"), p = "net.valreren.weaponry.fabric.";
        assertTrue(f.contains("main:[" + p + "WeaponryFabric]") && f.contains("client:[" + p + "WeaponryFabricClient]")
                && f.contains("mixins:[toniweaponry.mixins.json]") && m.contains("package:" + p + "mixin,")
                && m.contains("mixins:[LivingEntityMixin,PlayerMixin]"));
        // Class.forName throws if a listed mixin class cannot be found, failing the test.
        for (var c : List.of("LivingEntityMixin", "PlayerMixin")) Class.forName(p + "mixin." + c);
    }

    @Test void j9_scytheLifeSteal() {
        var s = new Scene();
        var m = s.mob(0, 2, 0);
        Scene.hold(s.player, WeaponType.SCYTHE);
        var src = Mc.playerAttack(s.player);
        // A player at full health stays at 20. At 10 health an 8-damage hit heals 2. Against a mob
        // already at 0 health, a 4-damage hit heals 3.
        afterHurt(m, src, 8);
        assertEquals(20f, s.player.getHealth());
        s.player.setHealth(10);
        afterHurt(m, src, 8);
        assertEquals(12f, s.player.getHealth());
        m.setHealth(0);
        afterHurt(m, src, 4);
        assertEquals(15f, s.player.getHealth());
    }

    @Test void j7_preHurtAndAgain() {
        var s = new Scene();
        var src = Mc.playerAttack(s.player);
        var back = s.mob(0, 2, 0);
        var front = s.mob(1, 2, 180);
        Scene.hold(s.player, WeaponType.DAGGER);
        // A dagger hit on a mob facing the attacker returns NaN; from behind it returns 8, double
        // the 4. The same call inside again returns NaN, and so does any call on a client-side
        // level.
        assertEquals(Float.NaN, preHurt(front, src, 4));
        assertEquals(8f, preHurt(back, src, 4));
        assertTrue(again(() -> Float.isNaN(preHurt(back, src, 4))));
        var c = EntityTypes.ZOMBIE.create(new Level(true));
        c.setPos(0, 0, 2);
        assertEquals(Float.NaN, preHurt(c, src, 4));
        Scene.hold(front, WeaponType.LONGSWORD);
        front.startUsingItem(InteractionHand.MAIN_HAND);
        for (int i = 0; i < 9; i++) front.tick();
        assertEquals(2f, preHurt(front, src, 4)); // late parry: half gets through the shield
        assertTrue(unblock);
        // again rethrows the exception and still clears unblock, and busy too, as the next
        // backstab shows.
        assertThrows(IllegalStateException.class, () -> again(() -> { throw new IllegalStateException(); }));
        assertFalse(unblock);
        assertEquals(8f, preHurt(back, src, 4)); // busy was cleared too
        Combat.stun(s.player, 40);
        // A stunned attacker gets 0, which the Fabric path in Start treats as no hit at all.
        assertEquals(0f, preHurt(back, src, 4));
    }
}
