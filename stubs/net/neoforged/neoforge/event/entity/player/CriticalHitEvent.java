// Stand-in for NeoForge: a player's hit is checked for a critical hit.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class CriticalHitEvent extends Event {
    private final Player player;
    /**
     * Fixed here; NeoForge lets listeners change it with setCriticalHit.
     */
    private final boolean criticalHit;
    private float damageMultiplier;
    public CriticalHitEvent(Player player, boolean criticalHit, float damageMultiplier) {
        this.player = player; this.criticalHit = criticalHit; this.damageMultiplier = damageMultiplier;
    }
    public Player getEntity() { return player; }
    public boolean isCriticalHit() { return criticalHit; }
    public float getDamageMultiplier() { return damageMultiplier; }
    public void setDamageMultiplier(float m) { damageMultiplier = m; }
}
