// Stand-in for the game: a player with inventory, cooldowns, stats, creative mode and attack charge.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    public boolean creative;
    public float attackCharge = 1F;

    public Player(Level level) { super(EntityTypes.PLAYER, level); }

    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public void awardStat(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
    public boolean hasInfiniteMaterials() { return creative; }
    /**
     * A set field here; the game derives it from time since the last swing.
     */
    public float getAttackStrengthScale(float partialTick) { return attackCharge; }
    /**
     * Teams are not checked here, unlike the game, which also honours friendly fire.
     */
    public boolean canHarmPlayer(Player other) { return !(level() instanceof ServerLevel sl) || sl.pvp; }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getItem(inventory.selected) : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.selected, stack);
        else super.setItemSlot(slot, stack);
    }
}
