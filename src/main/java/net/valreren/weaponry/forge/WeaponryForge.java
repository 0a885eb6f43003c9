/*
 * The Forge entry point, which installs ForgeWeaponItem as the weapon factory before running
 * shared initialisation, then sends Forge combat events to the shared Combat logic. Each handler
 * converts between its event and Combat. Critical hits rescale the damage modifier, hurt events
 * can change or cancel incoming damage, and shield blocks can scale the blocked part or cancel the
 * block. Final damage is reported to Combat after it has been decided.
 */
package net.valreren.weaponry.forge;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.Result;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.valreren.weaponry.Combat;
import net.valreren.weaponry.Weaponry;

@Mod("toniweaponry")
public final class WeaponryForge {

    public WeaponryForge(FMLJavaModLoadingContext context) {
        // Use the Forge item class for weapons, then build shared content and items.
        Weaponry.weapons = ForgeWeaponItem::new;
        Weaponry.init();

        // Listeners that return true cancel the event.
        AttackEntityEvent.BUS.addListener(e -> Combat.beforeAttack(e.getEntity()));
        CriticalHitEvent.BUS.addListener(WeaponryForge::crit);
        LivingHurtEvent.BUS.addListener(WeaponryForge::hurt);
        ShieldBlockEvent.BUS.addListener(WeaponryForge::shield);
        LivingDamageEvent.BUS.addListener(WeaponryForge::damaged);
    }

    private static LivingEntity entity(LivingEvent e) {
        return e.getEntity();
    }

    private static void crit(CriticalHitEvent e) {
        // A hit counts as critical if a listener forced ALLOW, or if vanilla judged it critical
        // and no listener changed the result. DENY always means not critical.
        boolean crit = e.getResult() == Result.ALLOW || (e.isVanillaCritical() && e.getResult() == Result.DEFAULT);
        e.setDamageModifier(Combat.critMultiplier(e.getEntity(), crit, e.getDamageModifier()));
    }

    private static boolean hurt(LivingHurtEvent e) {
        float newAmount = Combat.incoming(entity(e), e.getSource(), e.getAmount());
        // Zero or negative damage cancels the hurt event outright instead of applying zero damage.
        if (newAmount <= 0) return true;
        if (newAmount != e.getAmount()) e.setAmount(newAmount);
        return false;
    }

    private static boolean shield(ShieldBlockEvent e) {
        Combat.BlockResult result = Combat.shieldBlock(entity(e), e.getDamageSource(), true);
        // A null result leaves the vanilla block unchanged.
        if (result == null) return false;
        // Cancelling the event stops the shield from blocking, so the hit lands in full.
        if (!result.blocked) return true;

        // For example, a part of 0.5 with 8 originally blocked leaves 4 blocked.
        e.setBlockedDamage(e.getOriginalBlockedDamage() * result.part);
        // A shieldWear below 1 spares the shield its durability loss for this block.
        if (result.shieldWear < 1) e.setShieldTakesDamage(false);
        return false;
    }

    private static void damaged(LivingDamageEvent e) {
        Combat.afterDamage(entity(e), e.getSource(), e.getAmount());
    }
}
