// Stand-in for the game: the level's data-driven registries.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public final class RegistryAccess {
    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        // Only damage types exist here, and any other registry throws.
        if (!key.equals(Registries.DAMAGE_TYPE)) throw new IllegalStateException("Missing registry " + key);
        return (Registry<T>) new Registry<>(Registries.DAMAGE_TYPE, DamageType::fromJson);
    }
}
