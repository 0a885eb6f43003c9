// Stand-in for Forge: a player starts an attack.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class AttackEntityEvent {
    /**
     * Not cancellable here; in Forge, cancelling stops the attack.
     */
    public static final EventBus<AttackEntityEvent> BUS = new EventBus<>();
    private final Player player;
    private final Entity target;
    public AttackEntityEvent(Player player, Entity target) { this.player = player; this.target = target; }
    public Player getEntity() { return player; }
    public Entity getTarget() { return target; }
}
