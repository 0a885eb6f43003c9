// Stand-in for Forge: an action a tool can perform.
package net.minecraftforge.common;

public record ToolAction(String name) {}
