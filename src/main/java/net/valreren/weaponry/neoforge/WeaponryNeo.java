/*
 * Mod entry point. It assigns the NeoWeaponItem constructor as the weapon factory, then calls
 * Weaponry.init(). After that it routes five NeoForge game events into Combat hooks, writing each
 * hook's result back onto the event.
 */
package net.valreren.weaponry.neoforge;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.valreren.weaponry.Combat;
import net.valreren.weaponry.Weaponry;

@Mod("toniweaponry")
public final class WeaponryNeo {
    public WeaponryNeo(IEventBus modBus) {
        // The factory is assigned before init runs.
        Weaponry.weapons = NeoWeaponItem::new;
        Weaponry.init();

        NeoForge.EVENT_BUS.addListener((AttackEntityEvent e) -> Combat.beforeAttack(e.getEntity()));
        NeoForge.EVENT_BUS.addListener((CriticalHitEvent e) ->
                e.setDamageMultiplier(Combat.critMultiplier(e.getEntity(), e.isCriticalHit(), e.getDamageMultiplier())));
        NeoForge.EVENT_BUS.addListener((LivingIncomingDamageEvent e) -> {
            float n = Combat.incoming(e.getEntity(), e.getSource(), e.getAmount());
            // Fully negated damage cancels the hit outright
            if (n <= 0f) e.setCanceled(true);
            else if (n != e.getAmount()) e.setAmount(n);
        });
        NeoForge.EVENT_BUS.addListener((LivingShieldBlockEvent e) -> {
            Combat.BlockResult r = Combat.shieldBlock(e.getEntity(), e.getDamageSource(), e.getBlocked());
            // A null result leaves the event untouched, so the default blocking outcome stands.
            if (r == null) return;
            e.setBlocked(r.blocked);
            if (r.blocked) {
                // Blocked damage is scaled from the original blocked amount, not from any value
                // already adjusted on the event.
                e.setBlockedDamage(e.getOriginalBlockedDamage() * r.part);
                // Shield wear rounds up: shieldDamage 3 with shieldWear 0.5 gives ceil(1.5) = 2.
                e.setShieldDamage((int) Math.ceil(e.shieldDamage() * r.shieldWear));
            }
        });
        // Runs once damage is final and passes the inflicted amount to Combat.
        NeoForge.EVENT_BUS.addListener((LivingDamageEvent e) -> Combat.afterDamage(e.getEntity(), e.getSource(), e.getInflictedDamage()));
    }
}
