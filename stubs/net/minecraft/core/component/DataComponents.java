// Stand-in for the game: item components.
package net.minecraft.core.component;

import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public final class DataComponents {
    /**
     * The game types ENCHANTABLE as Enchantable, not as Integer.
     */
    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>(), MAX_DAMAGE = new DataComponentType<>(),
            DAMAGE = new DataComponentType<>(), ENCHANTABLE = new DataComponentType<>();
    public static final DataComponentType<Object> REPAIRABLE = new DataComponentType<>();
    /**
     * The game wraps this tag in DamageResistant.
     */
    public static final DataComponentType<TagKey<DamageType>> DAMAGE_RESISTANT = new DataComponentType<>();
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = new DataComponentType<>();
    public static final DataComponentType<BlocksAttacks> BLOCKS_ATTACKS = new DataComponentType<>();
}
