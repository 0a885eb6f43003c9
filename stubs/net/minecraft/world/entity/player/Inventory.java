// Stand-in for the game: a player's inventory; the selected slot is the main hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    private final Player player;
    public int selected;

    public Inventory(Player player) { this.player = player; Arrays.fill(items, ItemStack.EMPTY); }

    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    /**
     * Puts the whole stack in the first empty slot; the game first tops up matching stacks.
     */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.length; i++)
            if (items[i].isEmpty()) { items[i] = stack; return true; }
        return false;
    }

    public void removeItem(ItemStack stack) {
        for (int i = 0; i < items.length; i++)
            if (items[i] == stack) items[i] = ItemStack.EMPTY;
        if (player.getOffhandItem() == stack) player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
    }
}
