// Stand-in for the game: an entity type with its size, made by a builder.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** Takes the type raw, so a constructor asking for a narrower type still fits. */
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> { T create(EntityType type, Level level); }

    private final EntityFactory<T> factory;
    public final MobCategory category;
    public final float width, height;
    public final ResourceKey<EntityType<?>> key;

    private EntityType(Builder<T> b, ResourceKey<EntityType<?>> key) {
        factory = b.factory; category = b.category; width = b.width; height = b.height; this.key = key;
    }

    public T create(Level level) { return factory.create(this, level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> sized(float w, float h) { width = w; height = h; return this; }
        /**
         * Tracking range and update interval are dropped here; the game stores them for syncing.
         */
        public Builder<T> clientTrackingRange(int chunks) { return this; }
        public Builder<T> updateInterval(int ticks) { return this; }
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(this, key); }
    }
}
