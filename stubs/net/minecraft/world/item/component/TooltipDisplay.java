// Stand-in for the game: which tooltip parts show.
package net.minecraft.world.item.component;

public enum TooltipDisplay { DEFAULT }
