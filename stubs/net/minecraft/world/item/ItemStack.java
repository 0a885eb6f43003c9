// Stand-in for the game: a stack of items with a count, damage and components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack implements ItemInstance {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private final Map<DataComponentType<?>, Object> components;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item.asItem(), count, item.asItem().components); }
    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = new HashMap<>(components);
    }

    @Override public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(TagKey<Item> tag) { return tag.members.contains(getItem()); }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void shrink(int n) { if (this != EMPTY) count -= n; }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, components); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

    public int getMaxDamage() { return has(DataComponents.MAX_DAMAGE) ? get(DataComponents.MAX_DAMAGE) : 0; }
    public int getDamageValue() { return has(DataComponents.DAMAGE) ? get(DataComponents.DAMAGE) : 0; }
    /**
     * The unbreakable component is not checked here; in the game it makes a stack undamageable.
     */
    public boolean isDamageableItem() { return getMaxDamage() > 0 && has(DataComponents.DAMAGE); }

    /** Wears the stack; it breaks (shrinks by one) at its max damage. Creative players wear nothing. */
    public void hurtAndBreak(int amount, LivingEntity holder, EquipmentSlot slot) {
        if (!isDamageableItem() || holder instanceof Player p && p.hasInfiniteMaterials()) return;
        // No enchantment lowers the wear here, unlike the game, where Unbreaking can cancel damage
        // points.
        int damage = getDamageValue() + amount;
        // The damage goes back to 0 after a break here, so a stack of two keeps wearing from zero;
        // the game leaves it at the new value.
        if (damage >= getMaxDamage()) { shrink(1); damage = 0; }
        set(DataComponents.DAMAGE, damage);
    }

    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
    public void onUseTick(Level level, LivingEntity entity, int remaining) { getItem().onUseTick(level, entity, this, remaining); }
    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { getItem().releaseUsing(this, level, entity, timeLeft); }
}
