/*
 * A throwable weapon with two modes chosen by the charged flag. Charged items are held and thrown
 * on release with power from hold time. Other items throw at once at full power behind an 8-tick
 * cooldown. Both paths go through throwOne, which spawns a ThrownWeapon from the stack on the
 * server and then consumes the stack. Melee stats come from Attrs.thrower.
 */
package net.valreren.weaponry.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.valreren.weaponry.Mc;
import net.valreren.weaponry.Sounds;
import net.valreren.weaponry.entity.ThrownWeapon;

public class ThrowingItem extends Item {
    private final float meleeDamage, speed, thrownDamage;
    private final boolean charged;

    public ThrowingItem(Item.Properties p, float meleeDamage, float speed, float thrownDamage, boolean charged) {
        super(p.attributes(Attrs.thrower(meleeDamage, speed)));
        this.meleeDamage = meleeDamage;
        this.speed = speed;
        this.thrownDamage = thrownDamage;
        this.charged = charged;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Charged items only begin the hold here. The throw happens in release.
        if (charged) {
            player.startUsingItem(hand);
            return Mc.consume(stack);
        }
        // Instant throws always use full power and then wait 8 ticks. The cooldown is set first,
        // while the stack still holds the knife that the throw may use up.
        Mc.cooldown(player, stack, 8);
        throwOne(level, player, stack, 1.0F);
        return Mc.success(stack, level);
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return charged ? ItemUseAnimation.SPEAR : ItemUseAnimation.NONE;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Zero duration means instant items never enter a hold.
        return charged ? 72000 : 0;
    }

    @Override
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        release(stack, level, entity, timeLeft);
        return true;
    }

    private void release(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        int used = 72000 - timeLeft;
        // Holds under 6 ticks throw nothing and keep the item. Power reaches 1 at 16 ticks, so 8
        // ticks gives 0.5 and the shortest throw gives 0.375.
        if (used < 6) return;
        throwOne(level, player, stack, Math.min(1.0F, used / 16.0F));
    }

    private void throwOne(Level level, Player player, ItemStack stack, float power) {
        if (!level.isClientSide()) {
            // Damage runs from half at power 0 to full at power 1. Power 0.5 deals 0.75 ×
            // thrownDamage.
            ThrownWeapon w = new ThrownWeapon(level, player, stack, thrownDamage * (0.5F + 0.5F * power), true);
            // Base speed is 1.7 for charged and 2.2 for instant, scaled by 0.6 + 0.4 × power. A
            // full-power instant throw flies at 2.2.
            w.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F,
                    (charged ? 1.7F : 2.2F) * (0.6F + 0.4F * power), 0.8F);
            // Creative throws get CREATIVE_ONLY pickup, so survival players cannot collect them as
            // extra copies.
            if (Mc.creative(player)) w.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
            level.addFreshEntity(w);
            level.playSound(null, player.getX(), player.getY(), player.getZ(), Sounds.tridentThrow(), SoundSource.PLAYERS,
                    0.7F, charged ? 1.1F : 1.6F);
        }
        Mc.awardUse(player, this);
        // Runs on both sides, after the entity has been built from the stack.
        Mc.consume(stack, player);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, TooltipDisplay display,
                                Consumer<Component> out, TooltipFlag flag) {
        Tips.ability(out, charged ? "tomahawk" : "throwing_knife");
    }
}
