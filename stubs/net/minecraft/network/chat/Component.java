// Stand-in for the game: a translatable text line.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Component {
    public final String key;
    public ChatFormatting style;

    private Component(String key) { this.key = key; }

    public static Component translatable(String key) { return new Component(key); }
    /**
     * Replaces any earlier format here, while the game's accumulates formats.
     */
    public Component withStyle(ChatFormatting f) { style = f; return this; }
}
