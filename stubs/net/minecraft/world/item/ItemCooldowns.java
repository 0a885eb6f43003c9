// Stand-in for the game: item cooldowns, ticks left per item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    /**
     * Nothing counts these ticks down here; the game's cooldowns run out over time.
     */
    public final Map<Item, Integer> ticks = new HashMap<>();
    public void addCooldown(ItemStack stack, int duration) { ticks.put(stack.getItem(), duration); }
}
