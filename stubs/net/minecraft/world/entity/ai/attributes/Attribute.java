// Stand-in for the game: an attribute.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String id) {}
