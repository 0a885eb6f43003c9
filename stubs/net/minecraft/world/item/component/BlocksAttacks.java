// Stand-in for the game: the blocking component; an item in use that carries it blocks.
package net.minecraft.world.item.component;

public record BlocksAttacks(float blockDelaySeconds, float disableCooldownScale) {}
