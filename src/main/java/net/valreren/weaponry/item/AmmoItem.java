/*
 * Throwable ammunition item: using it plays a throw sound, spawns a Pebble projectile on the
 * server aimed along the player's view, then hands the held stack to the Mc helpers for a
 * cooldown, consumption and the result.
 */
package net.valreren.weaponry.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.valreren.weaponry.Mc;
import net.valreren.weaponry.entity.Pebble;

public class AmmoItem extends Item {

    /**
     * Fixed per item at construction; use below never reads it.
     */
    public final float damage;

    public AmmoItem(Item.Properties props, float damage) {
        super(props);
        this.damage = damage;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Runs on both sides; a null player excludes no listener from the server's broadcast.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.SNOWBALL_THROW, SoundSource.PLAYERS, 0.5F, 0.6F);
        // Only the server spawns the entity.
        if (!level.isClientSide()) {
            Pebble pebble = new Pebble(level, player, stack, 1.0F);
            // Zero roll offset, speed 1.2, spread 1.5, following the player's pitch and yaw.
            pebble.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.2F, 1.5F);
            level.addFreshEntity(pebble);
        }
        // Runs after the Pebble was built from the stack, so the projectile gets the stack before
        // it is consumed.
        Mc.cooldown(player, stack, 6);
        Mc.consume(stack, player);
        return Mc.success(stack, level);
    }
}
