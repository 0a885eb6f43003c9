// Stand-in for the game: the game's own items.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.component.BlocksAttacks;

public final class Items {
    /**
     * These are unregistered items, unlike the game's registered ones.
     */
    public static final Item AIR = new Item(new Item.Properties()), LEATHER = new Item(new Item.Properties()),
            STRING = new Item(new Item.Properties()), IRON_INGOT = new Item(new Item.Properties()),
            SHIELD = new ShieldItem(new Item.Properties().durability(336).component(DataComponents.BLOCKS_ATTACKS, new BlocksAttacks(0.25F, 1F)));
}
