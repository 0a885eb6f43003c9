// Stand-in for the game: a kind of item component.
package net.minecraft.core.component;

public final class DataComponentType<T> {}
