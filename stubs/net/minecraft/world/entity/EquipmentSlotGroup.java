// Stand-in for the game: slot groups of attribute modifiers.
package net.minecraft.world.entity;

/**
 * Only two of the game's slot groups.
 */
public enum EquipmentSlotGroup { MAINHAND, HAND }
