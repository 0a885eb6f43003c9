// Stand-in for the game: a key of synced entity data.
package net.minecraft.network.syncher;

public final class EntityDataAccessor<T> {}
