// Stand-in for the game: an item's attribute modifiers.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record ItemAttributeModifiers(List<Entry> modifiers) {
    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {}

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final List<Entry> entries = new ArrayList<>();
        public Builder add(Holder<Attribute> a, AttributeModifier m, EquipmentSlotGroup slot) { entries.add(new Entry(a, m, slot)); return this; }
        public ItemAttributeModifiers build() { return new ItemAttributeModifiers(List.copyOf(entries)); }
    }
}
