// Stand-in for the game: what NeoForge's item abilities are asked about.
package net.minecraft.world.item;

public interface ItemInstance {
    Item getItem();
}
