package net.valreren.weaponry;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Sets the scene as the game would: a server level with a player at the origin facing +z. */
final class Scene {
    final ServerLevel level = new ServerLevel();
    final Player player = place(new Player(level), 0, 0, 0);

    <T extends Entity> T place(T e, double x, double z, float yaw) {
        e.setPos(x, 0, z);
        e.setYRot(yaw);
        level.addFreshEntity(e);
        return e;
    }

    /** A zombie at (x, z) turned to yaw (0 faces +z, 180 faces -z). */
    Monster mob(double x, double z, float yaw) { return place(EntityTypes.ZOMBIE.create(level), x, z, yaw); }

    static ItemStack hold(LivingEntity e, Item item) {
        ItemStack s = new ItemStack(item);
        e.setItemSlot(EquipmentSlot.MAINHAND, s);
        return s;
    }

    static ItemStack hold(LivingEntity e, WeaponType t) { return hold(e, Weaponry.weapon(t, WeaponMaterial.IRON)); }
}
