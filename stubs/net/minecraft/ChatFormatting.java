// Stand-in for the game: text colours.
package net.minecraft;

public enum ChatFormatting { GOLD, GRAY, DARK_GRAY }
