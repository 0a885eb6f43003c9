// Stand-in for the game: a registry holder of a value.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public record Holder<T>(T value) {
    public boolean is(TagKey<T> tag) { return tag.members.contains(value); }
}
