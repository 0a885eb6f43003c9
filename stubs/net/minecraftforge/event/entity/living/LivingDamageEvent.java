// Stand-in for Forge: damage a living entity has taken.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class LivingDamageEvent extends LivingEvent {
    public static final EventBus<LivingDamageEvent> BUS = new EventBus<>();
    private final DamageSource source;
    private final float amount;
    public LivingDamageEvent(LivingEntity entity, DamageSource source, float amount) { super(entity); this.source = source; this.amount = amount; }
    public DamageSource getSource() { return source; }
    public float getAmount() { return amount; }
}
