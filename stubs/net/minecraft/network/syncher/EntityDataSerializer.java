// Stand-in for the game: how synced data is sent.
package net.minecraft.network.syncher;

public final class EntityDataSerializer<T> {}
