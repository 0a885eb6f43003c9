// Stand-in for the game: tooltip detail.
package net.minecraft.world.item;

public enum TooltipFlag { NORMAL }
