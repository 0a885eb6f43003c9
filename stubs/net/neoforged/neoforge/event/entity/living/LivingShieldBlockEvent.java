// Stand-in for NeoForge: a living entity's block is decided.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public class LivingShieldBlockEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;
    private final float originalBlockedDamage;
    private float blockedDamage;
    private boolean blocked;
    private int shieldDamage;

    public LivingShieldBlockEvent(LivingEntity entity, DamageSource source, float blockedDamage, boolean blocked, int shieldDamage) {
        this.entity = entity; this.source = source; this.originalBlockedDamage = this.blockedDamage = blockedDamage;
        this.blocked = blocked; this.shieldDamage = shieldDamage;
    }
    public LivingEntity getEntity() { return entity; }
    public DamageSource getDamageSource() { return source; }
    public boolean getBlocked() { return blocked; }
    public void setBlocked(boolean b) { blocked = b; }
    public float getOriginalBlockedDamage() { return originalBlockedDamage; }
    public float getBlockedDamage() { return blockedDamage; }
    /**
     * The value is stored unchecked here; NeoForge clamps it between zero and the original blocked
     * damage.
     */
    public void setBlockedDamage(float d) { blockedDamage = d; }
    public int shieldDamage() { return shieldDamage; }
    public void setShieldDamage(int d) { shieldDamage = d; }
}
