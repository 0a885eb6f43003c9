// Stand-in for Forge: a living entity blocks with a shield; cancelling undoes the block.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class ShieldBlockEvent extends LivingEvent {
    public static final EventBus.Cancellable<ShieldBlockEvent> BUS = new EventBus.Cancellable<>();
    private final DamageSource source;
    private final float originalBlockedDamage;
    private float blockedDamage;
    private boolean shieldTakesDamage = true;
    public ShieldBlockEvent(LivingEntity entity, DamageSource source, float blockedDamage) {
        super(entity); this.source = source; this.originalBlockedDamage = this.blockedDamage = blockedDamage;
    }
    public DamageSource getDamageSource() { return source; }
    public float getOriginalBlockedDamage() { return originalBlockedDamage; }
    public float getBlockedDamage() { return blockedDamage; }
    /**
     * The value is stored unchecked here; Forge clamps it between zero and the original blocked
     * damage.
     */
    public void setBlockedDamage(float d) { blockedDamage = d; }
    public boolean shieldTakesDamage() { return shieldTakesDamage; }
    public void setShieldTakesDamage(boolean b) { shieldTakesDamage = b; }
}
