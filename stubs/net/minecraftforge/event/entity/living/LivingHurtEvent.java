// Stand-in for Forge: a living entity is about to be hurt; cancelling stops it.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class LivingHurtEvent extends LivingEvent {
    public static final EventBus.Cancellable<LivingHurtEvent> BUS = new EventBus.Cancellable<>();
    private final DamageSource source;
    private float amount;
    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount) { super(entity); this.source = source; this.amount = amount; }
    public DamageSource getSource() { return source; }
    public float getAmount() { return amount; }
    public void setAmount(float a) { amount = a; }
}
