/*
 * A ranged item that fires Pebble projectiles in one of two variants chosen by the sling flag. use
 * starts an open-ended hold only when ammo is found. onUseTick plays charging sounds, and release
 * turns the hold time into power. On the server, release spawns the pebble, wears the item and
 * plays a shot sound, then uses up one ammo unless the player is in creative.
 */
package net.valreren.weaponry.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.valreren.weaponry.Mc;
import net.valreren.weaponry.Sounds;
import net.valreren.weaponry.Weaponry;
import net.valreren.weaponry.entity.Pebble;

public class SlingItem extends Item {
    /**
     * True selects the sling variant: slower draw, more damage and speed, wider spread and leather
     * repair. False selects the other variant, repaired with string.
     */
    public final boolean sling;

    public SlingItem(Item.Properties p, boolean sling) {
        super(p.enchantable(10).repairable(sling ? Items.LEATHER : Items.STRING));
        this.sling = sling;
    }

    /**
     * Hold ticks needed to reach full power.
     */
    public int fullDraw() {
        return sling ? 24 : 12;
    }

    /**
     * Checks the offhand first, then inventory slots in index order. In creative with no ammo, it
     * returns a fresh pebble stack that is not in the inventory. Otherwise it returns EMPTY, which
     * makes use fail.
     */
    public static ItemStack findAmmo(Player player) {
        if (player.getOffhandItem().getItem() instanceof AmmoItem) return player.getOffhandItem();
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack s = player.getInventory().getItem(i);
            if (s.getItem() instanceof AmmoItem) return s;
        }
        return Mc.creative(player) ? new ItemStack(Weaponry.PEBBLE.get()) : ItemStack.EMPTY;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (findAmmo(player).isEmpty()) return Mc.fail(stack);
        player.startUsingItem(hand);
        return Mc.consume(stack);
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remaining) {
        // Elapsed hold ticks, because getUseDuration starts the countdown at 72000.
        int used = 72000 - remaining;
        // The sling whirs every 8 ticks on the server, with pitch rising until 24 ticks. At tick 8
        // the pitch is about 0.87, and from tick 24 on it stays at 1.4. The null player makes
        // everyone nearby hear it, including the user.
        if (sling && used > 0 && used % 8 == 0 && !level.isClientSide()) {
            level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), SoundEvents.PLAYER_ATTACK_NODAMAGE, SoundSource.PLAYERS,
                    0.5F, 0.6F + Math.min(used, 24) / 30.0F);
        } else if (!sling && used == 3 && !level.isClientSide()) {
            level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), Sounds.crossbowLoading(), SoundSource.PLAYERS, 0.4F, 1.6F);
        }
    }

    @Override
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        release(stack, level, entity, timeLeft);
        return true;
    }

    private void release(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        int used = 72000 - timeLeft;
        // Power follows the curve (f²+2f)/3 on the draw fraction f. Full draw gives 1, and half
        // draw gives about 0.42. The 0.15 floor needs 5 ticks on the sling: 4 ticks gives 0.12 and
        // 5 gives 0.153. The other variant needs 3 ticks.
        float f = Math.min(1.0F, used / (float) fullDraw());
        float power = (f * f + f * 2.0F) / 3.0F;
        if (power < 0.15F) return;

        ItemStack ammo = findAmmo(player);
        if (ammo.isEmpty()) return;

        if (!level.isClientSide()) {
            // Ammo damage is scaled by power, and by 1.7 for the sling. Ammo damage 4 at full
            // power gives 6.8.
            float dmg = ((AmmoItem) ammo.getItem()).damage * power * (sling ? 1.7F : 1.0F);
            Pebble p = new Pebble(level, player, ammo, dmg);
            // The sling launches at up to 2.7 with 2.2 inaccuracy. The other variant launches at
            // up to 2.1 with 0.8 inaccuracy.
            p.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F,
                    power * (sling ? 2.7F : 2.1F), sling ? 2.2F : 0.8F);
            level.addFreshEntity(p);
            // One durability point per shot, charged to the slot of the hand in use.
            Mc.damage(stack, 1, player, Mc.slot(player.getUsedItemHand()));
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    sling ? SoundEvents.PLAYER_ATTACK_SWEEP : SoundEvents.CROSSBOW_SHOOT,
                    SoundSource.PLAYERS, 0.8F, sling ? 1.3F : 1.7F);
        }
        // Runs on both sides after the server-only spawn. Creative players keep their ammo.
        if (!Mc.creative(player)) ammo.shrink(1);
        Mc.awardUse(player, this);
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return sling ? ItemUseAnimation.SPEAR : ItemUseAnimation.BOW;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Effectively unlimited hold. The elapsed-tick math in onUseTick and release subtracts
        // from this same 72000.
        return 72000;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, TooltipDisplay display,
                                Consumer<Component> out, TooltipFlag flag) {
        Tips.ability(out, sling ? "sling" : "slingshot");
    }
}
