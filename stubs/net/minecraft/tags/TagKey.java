// Stand-in for the game: a tag; its members are what a data pack would list.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class TagKey<T> {
    private static final Map<String, TagKey<?>> ALL = new ConcurrentHashMap<>();
    public final Set<T> members = new HashSet<>();

    private TagKey() {}

    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) {
        // Members live on the key here; the game binds them to registry entries.
        return (TagKey<T>) ALL.computeIfAbsent(registry.location() + "#" + id, k -> new TagKey<>());
    }
}
