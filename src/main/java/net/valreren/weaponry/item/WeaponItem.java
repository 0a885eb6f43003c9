/*
 * A melee item whose behaviour comes from its WeaponType and WeaponMaterial. Right-click is
 * dispatched by type: longsword, warhammer and spear start a held use, while rapier lunges at
 * once. On release, the held ticks (72,000 minus timeLeft) decide the action: a warhammer held 12
 * or more ticks slams through Combat, and a spear held 10 or more is thrown as a ThrownWeapon.
 * Melee hits are handed to Combat on the server only, and the tooltip lines come from Tips.
 */
package net.valreren.weaponry.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.phys.Vec3;
import net.valreren.weaponry.Combat;
import net.valreren.weaponry.Mc;
import net.valreren.weaponry.Sounds;
import net.valreren.weaponry.WeaponConfig;
import net.valreren.weaponry.WeaponMaterial;
import net.valreren.weaponry.WeaponType;
import net.valreren.weaponry.Weaponry;
import net.valreren.weaponry.entity.ThrownWeapon;

public class WeaponItem extends Item {
    public final WeaponType type;
    public final WeaponMaterial material;

    public WeaponItem(final WeaponType type, final WeaponMaterial material, final Item.Properties properties) {
        // Properties are layered: material properties, then sword stats from the material tier,
        // then Blocking and Attrs. Speed is passed as type.speed minus 4, e.g. 1.6 becomes -2.4.
        super(
                Attrs.weapon(
                        Blocking.weapon(
                                material.props(properties).sword(material.tier(type), (float) type.damage,
                                        (float) type.speed - 4.0F),
                                type),
                        type,
                        material));
        this.type = type;
        this.material = material;
    }

    public float attackDamage() {
        // Damage used for thrown spears: 1 plus the type's damage plus the material bonus, e.g. 5
        // and 1 give 7.
        return (float) (1.0D + this.type.damage + this.material.bonus());
    }

    @Override
    public void hurtEnemy(final ItemStack stack, final LivingEntity target, final LivingEntity attacker) {
        // Server only, so Combat.onHit runs once per hit and not again on the client.
        if (!attacker.level().isClientSide()) {
            Combat.onHit(this, stack, target, attacker);
        }
    }

    @Override
    public InteractionResult use(final Level level, final Player player, final InteractionHand hand) {
        final var stack = player.getItemInHand(hand);
        switch (this.type) {
            case LONGSWORD -> {
                // The longsword blocks unless it is in the main hand with a shield in the off
                // hand; then it passes so the off-hand item can be used.
                if (hand != InteractionHand.MAIN_HAND || !Weaponry.isShield(player.getOffhandItem())) {
                    player.startUsingItem(hand);
                    return Mc.consume(stack);
                }
                return Mc.pass(stack);
            }
            case WARHAMMER, SPEAR -> {
                player.startUsingItem(hand);
                return Mc.consume(stack);
            }
            case RAPIER -> {
                // The lunge uses only the horizontal look direction, normalized to 1.15 per unit,
                // e.g. facing +X gives velocity (1.15, 0.25, 0) on the ground; in the air,
                // vertical speed is kept at no less than 0.05.
                final var look = player.getLookAngle();
                final var flat = new Vec3(look.x, 0.0D, look.z).normalize();
                player.setDeltaMovement(flat.x * 1.15D, player.onGround() ? 0.25D
                        : Math.max(player.getDeltaMovement().y, 0.05D), flat.z * 1.15D);
                // The cooldown is set on both sides, so the client does not predict a second
                // lunge.
                Mc.cooldown(player, stack, WeaponConfig.LUNGE_COOLDOWN.get());
                if (!level.isClientSide()) {
                    // Server-side effects: the player is flagged for syncing, the lunge is
                    // recorded in Combat and a sweep sound plays for everyone nearby.
                    player.needsSync = true;
                    Combat.markLunge(player);
                    level.playSound(null, player.getX(), player.getY(), player.getZ(),
                            SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS,
                            0.6F, 1.6F);
                }
                Mc.awardUse(player, this);
                return Mc.success(stack, level);
            }
            default -> {
                return Mc.pass(stack);
            }
        }
    }

    @Override
    public ItemUseAnimation getUseAnimation(final ItemStack stack) {
        return switch (this.type) {
            case LONGSWORD -> ItemUseAnimation.BLOCK;
            case WARHAMMER, SPEAR -> ItemUseAnimation.SPEAR;
            default -> ItemUseAnimation.NONE;
        };
    }

    /**
     * Exactly the types whose use() starts a held use, so only they get a use duration.
     */
    private boolean held() {
        return this.type == WeaponType.LONGSWORD || this.type == WeaponType.WARHAMMER || this.type == WeaponType.SPEAR;
    }

    @Override
    public int getUseDuration(final ItemStack stack, final LivingEntity entity) {
        // 72,000 ticks keeps the use running until release; release() subtracts timeLeft from it
        // to get ticks held.
        return this.held() ? 72_000 : 0;
    }

    @Override
    public boolean releaseUsing(final ItemStack stack, final Level level, final LivingEntity entity,
            final int timeLeft) {
        this.release(stack, level, entity, timeLeft);
        // Always reports true, whether or not release() acted.
        return true;
    }

    private void release(final ItemStack stack, final Level level, final LivingEntity entity, final int timeLeft) {
        if (!(entity instanceof Player player)) {
            return;
        }
        // Ticks held, e.g. timeLeft 71,988 gives 12, enough for a slam.
        final var used = 72_000 - timeLeft;
        if (this.type == WeaponType.WARHAMMER && used >= 12) {
            // Cooldown and use stat apply on both sides, not only the server. The cooldown is set
            // first, while the stack still holds the hammer that the slam may break.
            Mc.cooldown(player, stack, WeaponConfig.SLAM_COOLDOWN.get());
            if (!level.isClientSide()) {
                Combat.slam((ServerLevel) level, player, stack, this);
            }
            Mc.awardUse(player, this);
            return;
        }
        if (this.type == WeaponType.SPEAR && used >= 10) {
            if (!level.isClientSide()) {
                // Durability is spent before throwing; if that breaks the spear, nothing is thrown
                // and no use stat is awarded on the server.
                Mc.damage(stack, 1, player, Mc.slot(player.getUsedItemHand()));
                if (stack.isEmpty()) {
                    return;
                }

                // Thrown damage is 1.1 times attackDamage(), e.g. 7 gives 7.7, and the spear does
                // not spin.
                final var spear = new ThrownWeapon(level, player, stack, this.attackDamage() * 1.1F, false);
                // Launched at speed 2.4 with inaccuracy 1.0 along the player's view.
                spear.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 2.4F, 1.0F);
                // Creative players keep their spear, and the thrown copy can be picked up only in
                // creative.
                if (Mc.creative(player)) {
                    spear.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
                }
                level.addFreshEntity(spear);
                level.playSound(null, spear.getX(), spear.getY(), spear.getZ(), Sounds.tridentThrow(),
                        SoundSource.PLAYERS, 1.0F, 0.9F);
                if (!Mc.creative(player)) {
                    // Outside creative, the thrown stack leaves the inventory, since the
                    // projectile now carries it.
                    player.getInventory().removeItem(stack);
                }
            }
            Mc.awardUse(player, this);
        }
    }

    @Override
    public void appendHoverText(final ItemStack stack, final TooltipContext context, final TooltipDisplay display,
            final Consumer<Component> lines, final TooltipFlag tooltipFlag) {
        this.tooltip(lines);
    }

    private void tooltip(final Consumer<Component> lines) {
        // Every type gets its ability line; two-handed types get one extra line.
        Tips.ability(lines, this.type.id);
        if (this.type.twoHanded) {
            Tips.twoHanded(lines);
        }
    }
}
