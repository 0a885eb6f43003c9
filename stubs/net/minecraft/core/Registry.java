// Stand-in for the game: a registry; a data-driven one finds an entry only where its data file is on the classpath.
package net.minecraft.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<String, T> fromJson;

    public Registry(ResourceKey<? extends Registry<T>> key, Function<String, T> fromJson) {
        this.key = key;
        this.fromJson = fromJson;
    }

    public Holder<T> wrapAsHolder(T value) { return new Holder<>(value); }

    /**
     * Parses the entry's JSON from the classpath on every call and throws when it is absent, while
     * the game returns entries already loaded.
     */
    public Holder<T> getOrThrow(ResourceKey<T> entry) {
        String file = "data/" + entry.location().namespace() + "/" + key.location().path() + "/" + entry.location().path() + ".json";
        try (InputStream in = Registry.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null || fromJson == null) throw new IllegalStateException("Missing element " + entry);
            return new Holder<>(fromJson.apply(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
