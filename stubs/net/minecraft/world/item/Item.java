// Stand-in for the game: an item with its properties; the members the loaders add sit here too.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ToolAction;
import net.neoforged.neoforge.common.ItemAbility;

public class Item implements ItemLike {
    final Map<DataComponentType<?>, Object> components;
    private final ResourceKey<Item> id;

    public Item(Properties p) { components = new HashMap<>(p.components); id = p.id; }

    @Override public Item asItem() { return this; }
    public Map<DataComponentType<?>, Object> components() { return components; }
    /**
     * Slashes in the path stay as they are here; the game turns them into dots.
     */
    public String getDescriptionId() { return "item." + id.location().namespace() + "." + id.location().path(); }
    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }

    /**
     * Always PASS here, whatever components the item carries; the game starts using an item that
     * is consumable or carries the blocking component.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remaining) {}
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { return false; }
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
    public ItemUseAnimation getUseAnimation(ItemStack stack) { return ItemUseAnimation.NONE; }
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {}
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {}

    /** Forge's tool actions. */
    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }
    /** NeoForge's item abilities. */
    public boolean canPerformAction(ItemInstance stack, ItemAbility ability) { return false; }
    /** The loaders' sweep box: the target's box grown 1 sideways and 0.25 up and down. */
    public AABB getSweepHitBox(ItemStack stack, Player player, Entity target) { return target.getBoundingBox().inflate(1, 0.25, 1); }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();
        private ResourceKey<Item> id;

        public Properties() { components.put(DataComponents.MAX_STACK_SIZE, 64); }

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
        public Properties stacksTo(int n) { return component(DataComponents.MAX_STACK_SIZE, n); }
        public Properties durability(int n) { return component(DataComponents.MAX_DAMAGE, n).component(DataComponents.DAMAGE, 0).stacksTo(1); }
        public Properties fireResistant() { return component(DataComponents.DAMAGE_RESISTANT, DamageTypeTags.IS_FIRE); }
        public Properties enchantable(int value) { return component(DataComponents.ENCHANTABLE, value); }
        public Properties repairable(Object items) { return component(DataComponents.REPAIRABLE, items); }
        public Properties attributes(ItemAttributeModifiers m) { return component(DataComponents.ATTRIBUTE_MODIFIERS, m); }

        /**
         * Only durability, repair, enchantability and the two main-hand modifiers are set, with
         * null ids; the game's sword properties also add tool and weapon components and give the
         * modifiers fixed ids.
         */
        public Properties sword(ToolMaterial m, float damage, float speed) {
            return durability(m.durability()).repairable(m.repairItems()).enchantable(m.enchantmentValue()).attributes(ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(null, damage + m.attackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED, new AttributeModifier(null, speed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build());
        }
    }
}
