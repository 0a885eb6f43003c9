// Stand-in for the game: where an item is drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext { NONE }
