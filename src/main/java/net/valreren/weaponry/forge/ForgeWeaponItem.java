/*
 * A Forge weapon item that allows the sword-sweep action only when its weapon type is marked as
 * sweeping, and sizes the sweep area by type. Scythes sweep around the player, while every other
 * type sweeps around the target that was struck.
 */
package net.valreren.weaponry.forge;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.valreren.weaponry.WeaponMaterial;
import net.valreren.weaponry.WeaponType;
import net.valreren.weaponry.item.WeaponItem;

public class ForgeWeaponItem extends WeaponItem {

    public ForgeWeaponItem(WeaponType type, WeaponMaterial material, Item.Properties prop) {
        super(type, material, prop);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction action) {
        // Every other tool action is refused, including the ones a vanilla sword would accept.
        return action == ToolActions.SWORD_SWEEP && type.sweeps;
    }

    @Override
    public AABB getSweepHitBox(ItemStack stack, Player player, Entity target) {
        if (type == WeaponType.SCYTHE)
            return player.getBoundingBox().inflate(3, 0.5, 3);
        if (type == WeaponType.GREATSWORD)
            return target.getBoundingBox().inflate(2, 0.5, 2);
        if (type == WeaponType.HALBERD)
            return target.getBoundingBox().inflate(1.5, 0.3, 1.5);
        // The default area is the target's box widened by 1 block on each horizontal side and by
        // 0.25 blocks vertically.
        return target.getBoundingBox().inflate(1, 0.25, 1);
    }
}
