// Stand-in for NeoForge: damage a living entity has taken.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public class LivingDamageEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;
    private final float inflictedDamage;
    public LivingDamageEvent(LivingEntity entity, DamageSource source, float inflictedDamage) { this.entity = entity; this.source = source; this.inflictedDamage = inflictedDamage; }
    public LivingEntity getEntity() { return entity; }
    public DamageSource getSource() { return source; }
    public float getInflictedDamage() { return inflictedDamage; }
}
