// Stand-in for the tonicore library: registers and keeps a mod's items, effects, entity types and creative tabs.
package net.valreren.tonicore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Reg {
    private final String modId;
    private final Map<ResourceKey<?>, Object> entries = new LinkedHashMap<>();
    /** Creative tabs by name, each with its icon. */
    public final Map<String, Supplier<ItemStack>> tabs = new LinkedHashMap<>();

    private Reg(String modId) { this.modId = modId; }

    public static Reg of(String modId) { return new Reg(modId); }

    private <T> Ref<T> keep(ResourceKey<?> key, T value) { entries.put(key, value); return new Ref<>(value); }

    public <T extends Item> Ref<T> item(String name, Function<Item.Properties, T> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(modId, name));
        return keep(key, factory.apply(new Item.Properties().setId(key)));
    }

    public <T> Supplier<T> register(ResourceKey<? extends Registry<T>> registry, String name, Supplier<? extends T> factory) {
        return keep(ResourceKey.create(registry, Identifier.fromNamespaceAndPath(modId, name)), factory.get());
    }

    /** The type takes the entity class the caller asks for. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> Supplier<EntityType<T>> entity(String name, Supplier<? extends EntityType.Builder<?>> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(modId, name));
        return keep(key, (EntityType<T>) builder.get().build(key));
    }

    public void tab(String name, Supplier<ItemStack> icon) { tabs.put(name, icon); }

    /** What is registered in one registry, in registration order. */
    public List<Object> registered(ResourceKey<?> registry) {
        List<Object> out = new ArrayList<>();
        entries.forEach((k, v) -> { if (k.registry().equals(registry.location())) out.add(v); });
        return out;
    }

    public List<Object> items() { return registered(Registries.ITEM); }
}
