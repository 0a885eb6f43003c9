/*
 * Gives the mod's weapons NeoForge sweep-attack behavior. Whether a weapon can sweep comes from
 * its type's sweeps flag. Scythe, greatsword and halberd get a custom sweep area, and every other
 * type or ability falls back to the parent WeaponItem logic.
 */
package net.valreren.weaponry.neoforge;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;
import net.valreren.weaponry.WeaponMaterial;
import net.valreren.weaponry.WeaponType;
import net.valreren.weaponry.item.WeaponItem;

/** NeoForge: declare which weapons can sweep-attack and how wide the sweep reaches. */
public class NeoWeaponItem extends WeaponItem {
    public NeoWeaponItem(WeaponType type, WeaponMaterial material, Item.Properties p) { super(type, material, p); }

    @Override
    public boolean canPerformAction(ItemInstance stack, ItemAbility ability) {
        // Only the sword-sweep ability is decided by the weapon type; all other abilities defer to
        // the parent.
        if (ability == ItemAbilities.SWORD_SWEEP) return type.sweeps;
        return super.canPerformAction(stack, ability);
    }

    @Override
    public AABB getSweepHitBox(ItemStack stack,
                               Player player,
                               Entity target) {
        // The scythe box is centred on the player rather than the target, so it reaches all around
        // the wielder. inflate adds its amount on each side, so a 0.6-wide box grows to 6.6 wide.
        if (type == WeaponType.SCYTHE)     return player.getBoundingBox().inflate(3.0, 0.5, 3.0);
        // The greatsword and halberd boxes grow around the struck target instead.
        if (type == WeaponType.GREATSWORD) return target.getBoundingBox().inflate(2.0, 0.5, 2.0);
        if (type == WeaponType.HALBERD)    return target.getBoundingBox().inflate(1.5, 0.3, 1.5);
        return super.getSweepHitBox(stack, player, target);
    }
}
