// Stand-in for Forge: a player's hit is checked for a critical hit; the result can force or deny it.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.Result;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class CriticalHitEvent {
    public static final EventBus<CriticalHitEvent> BUS = new EventBus<>();
    private final Player player;
    private final boolean vanillaCritical;
    private float damageModifier;
    private Result result = Result.DEFAULT;
    public CriticalHitEvent(Player player, float damageModifier, boolean vanillaCritical) {
        this.player = player; this.damageModifier = damageModifier; this.vanillaCritical = vanillaCritical;
    }
    public Player getEntity() { return player; }
    public boolean isVanillaCritical() { return vanillaCritical; }
    public Result getResult() { return result; }
    public void setResult(Result r) { result = r; }
    public float getDamageModifier() { return damageModifier; }
    public void setDamageModifier(float m) { damageModifier = m; }
}
