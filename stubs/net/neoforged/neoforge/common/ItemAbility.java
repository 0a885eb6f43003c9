// Stand-in for NeoForge: an action an item can perform.
package net.neoforged.neoforge.common;

public record ItemAbility(String name) {}
