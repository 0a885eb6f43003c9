/*
 * Drives item right-clicks after a Fabric start-up with a fresh scene per test. use calls the
 * item's use, ticks the player the given number of times, then releases, and returns use's result.
 * So the tick count is the charge time, and 0 means an immediate release. saved reads one float
 * key from the save data of the entity at index i in s.level.entities. sounds counts played
 * sounds, and cd reads cooldown ticks with 0 for none.
 */
package net.valreren.weaponry;

import static net.minecraft.core.component.DataComponents.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.entity.EquipmentSlot.OFFHAND;
import static net.valreren.weaponry.WeaponMaterial.*;
import static net.valreren.weaponry.WeaponType.*;
import static net.valreren.weaponry.Weaponry.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.regex.*;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.storage.ValueOutput;
import net.valreren.weaponry.entity.ThrownWeapon;
import net.valreren.weaponry.fabric.WeaponryFabric;
import net.valreren.weaponry.item.*;
import org.junit.jupiter.api.*;

class ItemsTest {
    Scene s = new Scene();
    Player p = s.player;

    @BeforeAll static void start() { new WeaponryFabric().onInitialize(); }

    Object use(ItemStack st, int ticks) {
        var r = st.getItem().use(s.level, p, MAIN_HAND);
        for (int i = 0; i < ticks; i++) p.tick();
        p.releaseUsingItem();
        return r;
    }

    float saved(int i, String k) {
        var o = new ValueOutput(); s.level.entities.get(i).saveWithoutId(o);
        return (Float) o.values.get(k);
    }

    boolean spins(int i) { return ((ThrownWeapon) s.level.entities.get(i)).spins(); }

    long sounds(SoundEvent e) { return s.level.sounds.stream().filter(x -> x.sound() == e).count(); }

    int cd(ItemStack st) { return p.getCooldowns().ticks.getOrDefault(st.getItem(), 0); }

    @Test void j11_weaponRightClick() {
        var st = Scene.hold(p, LONGSWORD);
        // Longsword alone returns CONSUME. With a shield in the off hand it returns PASS and never
        // starts using.
        assertEquals(CONSUME, use(st, 0));
        p.setItemSlot(OFFHAND, new ItemStack(Items.SHIELD));
        assertEquals(PASS, st.getItem().use(s.level, p, MAIN_HAND));
        assertFalse(p.isUsingItem());
        // the lunge is flat whatever the pitch, with a hop on the ground
        st = Scene.hold(p, RAPIER);
        // Facing yaw 90 and pitched 30 up on the ground, the lunge still moves flat at −1.15 along
        // x, plus a 0.25 hop. It then sets LUNGE_COOLDOWN.
        p.onGround = true; p.setYRot(90); p.setXRot(-30);
        assertEquals(SUCCESS, use(st, 0));
        assertEquals(-1.15, p.getDeltaMovement().x, 1e-6);
        assertEquals(0.25, p.getDeltaMovement().y, 1e-6);
        assertEquals(WeaponConfig.LUNGE_COOLDOWN.get(), cd(st));
        // A hit after the lunge, even on a distant mob, turns base 4 into 6.
        assertEquals(6, Combat.incoming(s.mob(0, 50, 0), Mc.playerAttack(p), 4), 1e-6);

        s.level.pvp = false; st = Scene.hold(p, WARHAMMER);
        LivingEntity near = s.mob(0, 3, 0), ally = s.mob(2, 0, 0);
        ally.team = p.team = "a";
        // (3.5, 3.5) is inside the search box but 4.95 away
        List<LivingEntity> spared = List.of(s.mob(0, 6, 0), s.mob(3.5, 3.5, 0), ally, s.place(new Player(s.level), -2, 0, 0));
        // A 12-tick warhammer slam with pvp off. It spares the mob at (0, 6), the one 4.95 away,
        // the teammate and the other player. near takes 10.5 × 0.6, is launched 0.55 up and 0.6
        // along z, and is stunned. The hammer loses 2 durability and gets SLAM_COOLDOWN.
        use(st, 12);
        assertEquals(20 - 10.5 * 0.6, near.getHealth(), 1e-5);
        assertEquals(0.55, near.getDeltaMovement().y, 1e-6);
        assertEquals(0.6, near.getDeltaMovement().z, 1e-6);
        assertEquals(WeaponConfig.STUN_TICKS.get(), near.getEffect(stunned()).getDuration());
        for (LivingEntity e : spared) assertEquals(20, e.getHealth());
        assertEquals(2, st.getDamageValue());
        assertEquals(WeaponConfig.SLAM_COOLDOWN.get(), cd(st));
        // a hammer that breaks in its slam still starts the cooldown
        p.getCooldowns().ticks.clear(); st = Scene.hold(p, WARHAMMER); st.set(DAMAGE, st.getMaxDamage() - 1);
        use(st, 12);
        assertEquals(WeaponConfig.SLAM_COOLDOWN.get(), p.getCooldowns().ticks.get(weapon(WARHAMMER, IRON)));

        // A 10-tick spear throw does not spin, saves damage 6.5 × 1.1 and empties the hand. In
        // creative the same throw keeps the very stack in hand and still adds an entity, making 9.
        use(Scene.hold(p, SPEAR), 10);
        assertFalse(spins(7));
        assertEquals(6.5 * 1.1, saved(7, "WeaponDamage"), 1e-5);
        assertTrue(p.getMainHandItem().isEmpty());
        p.creative = true; use(st = Scene.hold(p, SPEAR), 10);
        assertEquals(9, s.level.entities.size());
        assertSame(st, p.getMainHandItem());
    }

    @Test void j12_throwingKnifeAndTomahawk() {
        // A throwing knife leaves at once spinning, with damage 5, takes one from the stack of 3,
        // and sets an 8-tick cooldown.
        var st = Scene.hold(p, THROWING_KNIFE.get()); st.setCount(3);
        assertEquals(SUCCESS, use(st, 0));
        assertTrue(spins(1));
        assertEquals(5, saved(1, "WeaponDamage"));
        assertEquals(8, cd(st));
        assertEquals(2, st.getCount());
        st = Scene.hold(p, TOMAHAWK.get()); st.setCount(2);
        // Five ticks on a tomahawk throw nothing: the entity count stays 2.
        use(st, 5);
        assertEquals(2, s.level.entities.size());
        // 6 ticks: power 0.375, damage x0.6875, speed x0.75
        use(st, 6);
        assertTrue(spins(2));
        // A full throw would be 5.5 / 0.6875 = 8 damage and 1.275 / 0.75 = 1.7 speed; the creative
        // throw after 16 ticks indeed saves 8. Creative does not shrink the stack.
        assertEquals(5.5, saved(2, "WeaponDamage"), 1e-5);
        assertEquals(1.275, s.level.entities.get(2).getDeltaMovement().z, 1e-5);
        assertEquals(1, st.getCount());
        p.creative = true; use(st, 16);
        assertEquals(8, saved(3, "WeaponDamage"));
        assertEquals(1, st.getCount());
        // the last knife of a stack still starts the cooldown
        p.creative = false; p.getCooldowns().ticks.clear();
        use(Scene.hold(p, THROWING_KNIFE.get()), 0);
        assertEquals(8, p.getCooldowns().ticks.get(THROWING_KNIFE.get()));
    }

    @Test void j14_slings() {
        ItemStack ss = Scene.hold(p, SLINGSHOT.get()), peb = new ItemStack(PEBBLE.get(), 2), shot = new ItemStack(IRON_SHOT.get(), 2);
        // With no ammo anywhere the slingshot fails. Given ammo, it takes the off-hand pebble
        // before the inventory iron shot. It fires damage 3, loses one durability and plays the
        // loading sound once.
        assertEquals(FAIL, use(ss, 0));
        p.setItemSlot(OFFHAND, peb); p.getInventory().setItem(1, shot);
        assertEquals(CONSUME, use(ss, 12));
        assertEquals(1, sounds(Sounds.crossbowLoading()));
        assertEquals(3, saved(1, "ShotDamage"));
        assertEquals(1, peb.getCount());
        assertEquals(2, shot.getCount());
        assertEquals(1, ss.getDamageValue());
        // With the off hand empty, the sling draws the iron shot from the inventory and fires 8.5
        // after 24 ticks.
        p.setItemSlot(OFFHAND, ItemStack.EMPTY); use(ss = Scene.hold(p, SLING.get()), 24);
        assertEquals(2, sounds(SoundEvents.PLAYER_ATTACK_NODAMAGE));
        assertEquals(8.5, saved(2, "ShotDamage"), 1e-5);
        assertEquals(1, shot.getCount());
        // creative keeps the ammo; 4 ticks (draw sound at 3) give power 7/27
        p.creative = true; use(ss = Scene.hold(p, SLINGSHOT.get()), 4);
        assertEquals(2, sounds(Sounds.crossbowLoading()));
        assertEquals(5 * 7 / 27f, saved(3, "ShotDamage"), 1e-5);
        assertEquals(1, shot.getCount());
        // With the shot stack set to 0, a creative slingshot still fires, at damage 3.
        shot.setCount(0);
        assertEquals(CONSUME, use(ss, 12));
        assertEquals(3, saved(4, "ShotDamage"));
    }

    @Test void j15_handThrownAmmo() {
        // A hand-thrown iron shot does 1 damage, sets a 6-tick cooldown and uses one item. In
        // creative it still spawns a shot but keeps the count.
        var st = Scene.hold(p, IRON_SHOT.get()); st.setCount(2);
        assertEquals(SUCCESS, use(st, 0));
        assertEquals(1, saved(1, "ShotDamage"));
        assertEquals(6, cd(st));
        assertEquals(1, st.getCount());
        p.creative = true; use(st, 0);
        assertEquals(3, s.level.entities.size());
        assertEquals(1, st.getCount());
    }

    @Test void j19_tooltips() throws Exception {
        var lang = new HashMap<String, String>();
        // A regex pulls every "key": "value" pair out of the language file into a map.
        Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").matcher(new String(
                getClass().getResourceAsStream("/assets/toniweaponry/lang/en_us.json").readAllBytes(), "UTF-8"));
        while (m.find()) lang.put(m.group(1), m.group(2));
        for (Object o : REG.items()) {
            Item i = (Item) o; List<Component> l = new ArrayList<>();
            i.appendHoverText(new ItemStack(i), Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, l::add, TooltipFlag.NORMAL);
            String t = "tooltip.toniweaponry." + (i instanceof WeaponItem w ? w.type.id : i.getDescriptionId().substring(18));
            var exp = new ArrayList<String>();
            // Every non-ammo item must show its ability line in gold and its description in gray,
            // in that order. Two-handed weapon types add a dark gray line after them.
            if (!(i instanceof AmmoItem)) exp.addAll(List.of(t + ".ability GOLD", t + ".desc GRAY"));
            if (i instanceof WeaponItem w && w.type.twoHanded) exp.add("tooltip.toniweaponry.two_handed DARK_GRAY");
            assertEquals(exp, l.stream().map(c -> c.key + " " + c.style).toList());
            l.add(Component.translatable(i.getDescriptionId()));
            // Every tooltip key, and the item's own name key added just above, must have non-blank
            // text in the language file.
            for (Component c : l) assertFalse(lang.getOrDefault(c.key, "").isBlank(), c.key);
        }
    }

    // name[*: multiplies the total][@: either hand], amount, in order
    static void mods(Item i, Object... kv) {
        var l = new ItemStack(i).get(ATTRIBUTE_MODIFIERS).modifiers();
        // The count check stops an extra modifier from passing unnoticed, because only the listed
        // pairs are compared.
        assertEquals(kv.length / 2, l.size());
        for (int k = 0; k < kv.length; k += 2) {
            var e = l.get(k / 2);
            // Each expected name carries "*" when the operation is anything but ADD_VALUE, and "@"
            // when the slot group is HAND.
            assertEquals(kv[k], e.attribute().value().id() + (e.modifier().operation() == Operation.ADD_VALUE ? "" : "*")
                    + (e.slot() == EquipmentSlotGroup.HAND ? "@" : ""));
            assertEquals((double) kv[k + 1], e.modifier().amount(), 1e-6);
        }
    }

    @Test void j20_itemStats() {
        mods(weapon(SABRE, IRON), "attack_damage", 4.5, "attack_speed", -2.2);
        mods(weapon(GREATSWORD, DIAMOND), "attack_damage", 9.0, "attack_speed", -3.1, "entity_interaction_range", 1.0,
                "attack_knockback", 0.5, "sweeping_damage_ratio", 0.5, "movement_speed*", -0.05);
        mods(THROWING_KNIFE.get(), "attack_damage", 1.5, "attack_speed", -1.4);
        mods(SHIELDS.get(WeaponShieldItem.Kind.TOWER).get(), "movement_speed*@", -0.1, "knockback_resistance@", 0.5);
        // Durability examples: the iron dagger has 200, the diamond greatsword 2342 and the
        // netherite scythe 2437.
        assertEquals(200, new ItemStack(weapon(DAGGER, IRON)).getMaxDamage());
        assertEquals(2342, new ItemStack(weapon(GREATSWORD, DIAMOND)).getMaxDamage());
        assertEquals(2437, new ItemStack(weapon(SCYTHE, NETHERITE)).getMaxDamage());
        // Every weapon type is damage resistant in netherite and in no other material.
        for (WeaponType t : WeaponType.values())
            for (WeaponMaterial m : WeaponMaterial.values())
                assertEquals(m == NETHERITE, new ItemStack(weapon(t, m)).has(DAMAGE_RESISTANT), t + " " + m);
        // Shield durabilities follow Kind's declaration order. All shields repair with iron
        // ingots, and only the tower carries attribute modifiers.
        int[] dur = {224, 480, 820, 400};
        for (WeaponShieldItem.Kind k : WeaponShieldItem.Kind.values()) {
            var st = new ItemStack(SHIELDS.get(k).get());
            assertEquals(dur[k.ordinal()], st.getMaxDamage());
            assertSame(Items.IRON_INGOT, st.get(REPAIRABLE));
            assertEquals(k == WeaponShieldItem.Kind.TOWER, st.has(ATTRIBUTE_MODIFIERS));
        }
    }

    @Test void shortHoldsFireNothingAndBrokenSpearStays() {
        var shot = new ItemStack(IRON_SHOT.get(), 2); p.setItemSlot(OFFHAND, shot);
        // 4 ticks on the sling: power 0.12, under the 0.15 floor
        use(Scene.hold(p, SLING.get()), 4);
        // The sling held for only 4 ticks fires nothing, so the shot count still reads 2 at the
        // end.
        LivingEntity mob = s.mob(0, 3, 0);
        // At 11 ticks the hammer slams nothing: the mob keeps 20 and no cooldown is set, against
        // 12 ticks in j11.
        var st = Scene.hold(p, WARHAMMER); use(st, 11);
        assertEquals(20, mob.getHealth());
        assertEquals(0, cd(st));
        // At 9 ticks the spear is not thrown.
        use(Scene.hold(p, SPEAR), 9);
        st = Scene.hold(p, SPEAR); st.set(DAMAGE, st.getMaxDamage() - 1); use(st, 10);
        // A spear on its last point of durability breaks on the throw and adds no entity, leaving
        // only the two already in the level.
        assertTrue(st.isEmpty());
        assertEquals(2, s.level.entities.size());
        assertEquals(2, shot.getCount());
    }
}
