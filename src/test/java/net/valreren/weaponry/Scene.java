/*
 * Test fixtures and assertions that the loader tests share. Each Scene owns one server level, and
 * place() adds every entity to it at y 0 with a given yaw. The static hold helpers put a fresh
 * stack in an entity's main hand. Each loader's test calls assertLoaded and assertSweeps with its
 * own weapon class or its own sweep query, so the expected numbers live in one place.
 */
package net.valreren.weaponry;

import static net.valreren.weaponry.WeaponType.*;
import static net.valreren.weaponry.Weaponry.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

/** Sets the scene as the game would: a server level with a player at the origin facing +z. */
final class Scene {
    /**
     * Field initializers run in order, so the level must exist before place() adds the player to
     * it on the next line.
     */
    final ServerLevel level = new ServerLevel();
    final Player player = place(new Player(level), 0, 0, 0);

    <T extends Entity> T place(T e, double x, double z, float yaw) {
        e.setPos(x, 0, z);
        e.setYRot(yaw);
        level.addFreshEntity(e);
        return e;
    }

    /** A zombie at (x, z) turned to yaw (0 faces +z, 180 faces -z). */
    Monster mob(double x, double z, float yaw) { return place(EntityTypes.ZOMBIE.create(level), x, z, yaw); }

    /**
     * Puts a new stack of the item into MAINHAND, replacing whatever was held before. The stack is
     * returned so that a test can inspect or change it.
     */
    static ItemStack hold(LivingEntity e, Item item) {
        ItemStack s = new ItemStack(item);
        e.setItemSlot(EquipmentSlot.MAINHAND, s);
        return s;
    }

    /**
     * Always the iron variant of the type.
     */
    static ItemStack hold(LivingEntity e, WeaponType t) { return hold(e, Weaponry.weapon(t, WeaponMaterial.IRON)); }

    /** J1-J3: what each loader's start must have registered, with its own weapon class. */
    static void assertLoaded(Class<?> weaponClass) {
        // The counts must match exactly: 52 items, 42 melee weapons, 4 shields and 2 mob effects.
        // Registering any further item or effect breaks this assertion.
        assertEquals(List.of(52, 42, 4, 2), List.of(REG.items().size(), meleeWeapons().size(), shields().size(), REG.registered(Registries.MOB_EFFECT).size()));
        assertTrue(meleeWeapons().stream().allMatch(i -> i.getClass() == weaponClass));
        // List equality depends on order, so the thrown weapon must be registered before the
        // pebble, and no other entity type may be registered.
        assertEquals(List.of(THROWN_WEAPON.get(), PEBBLE_ENTITY.get()), REG.registered(Registries.ENTITY_TYPE));
        // The mod's creative tab must return this exact diamond greatsword instance, not just an
        // equal item.
        assertSame(weapon(GREATSWORD, WeaponMaterial.DIAMOND), REG.tabs.get(MOD_ID).get().getItem());
    }

    /**
     * Turns the six bounds into a list string, so boxes compare value by value and a failure
     * prints readable coordinates.
     */
    static String f(AABB a) { return List.of(a.minX, a.minY, a.minZ, a.maxX, a.maxY, a.maxZ).toString(); }

    /** J21: sweeping exactly for types that sweep, and each type's sweep box. */
    static void assertSweeps(BiPredicate<Item, ItemStack> canSweep) {
        var s = new Scene();
        // The target zombie stands two blocks ahead of the player and faces away from it.
        var t = s.mob(0, 2, 0);
        for (WeaponType w : WeaponType.values()) {
            Item i = weapon(w, WeaponMaterial.IRON);
            var st = new ItemStack(i);
            // Checks every type, including those that don't sweep, against its sweeps flag. The
            // message w.id names the type that failed.
            assertEquals(w.sweeps, canSweep.test(i, st), w.id);
            // Expected inflation: h is 3 for the scythe, 2 for the greatsword, 1.5 for the halberd
            // and 1 for the rest. The vertical value y is .5 when h is above 1.5, .3 when h is
            // above 1, and .25 otherwise. For example, the halberd has h = 1.5, which is not above
            // 1.5 but is above 1, so y = .3.
            double h = w == SCYTHE ? 3 : w == GREATSWORD ? 2 : w == HALBERD ? 1.5 : 1, y = h > 1.5 ? .5 : h > 1 ? .3 : .25;
            // The scythe's box is centred on the player's own box, and every other type's box is
            // centred on the target's. getSweepHitBox is called even for types that don't sweep.
            assertEquals(f((w == SCYTHE ? s.player : t).getBoundingBox().inflate(h, y, h)), f(i.getSweepHitBox(st, s.player, t)), w.id);
        }
    }
}
