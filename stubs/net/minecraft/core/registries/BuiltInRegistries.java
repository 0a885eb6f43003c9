// Stand-in for the game: built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;

public final class BuiltInRegistries {
    /**
     * Without a parser, getOrThrow always throws here, while the game's registry holds every
     * built-in effect.
     */
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(Registries.MOB_EFFECT, null);
}
