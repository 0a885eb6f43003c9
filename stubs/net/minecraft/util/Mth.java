// Stand-in for the game: math helpers.
package net.minecraft.util;

public final class Mth {
    public static float lerp(float delta, float a, float b) { return a + delta * (b - a); }
}
