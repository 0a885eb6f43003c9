/*
 * Attaches the BLOCKS_ATTACKS component to item properties. Shields always get it, with a first
 * value of 0.25. Among weapons only the longsword gets it, with 0.0 there. Every other weapon
 * type's properties come back unchanged.
 */
package net.valreren.weaponry.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.BlocksAttacks;
import net.valreren.weaponry.WeaponType;

/**
 * Adds the blocking component, without which an item in use never counts as blocking.
 */
public final class Blocking {
    private Blocking() {
    }

    public static Item.Properties shield(Item.Properties p) {
        return p.component(DataComponents.BLOCKS_ATTACKS, new BlocksAttacks(0.25F, 1.0F));
    }

    /** Only the longsword guards; it blocks from the first tick so its parry window counts. */
    public static Item.Properties weapon(Item.Properties p, WeaponType type) {
        return type == WeaponType.LONGSWORD ? p.component(DataComponents.BLOCKS_ATTACKS, new BlocksAttacks(0.0F, 1.0F)) : p;
    }
}
