// Stand-in for the game: an effect on an entity, counting down.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int amplifier;
    private int duration;

    /**
     * Ambient, visible and showIcon are dropped here, unlike the game, which keeps them for
     * display.
     */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }

    /** One tick on the entity; false once the effect has run out. */
    public boolean tick(LivingEntity e) {
        // A duration of -1 ends the effect at once here; the game treats it as infinite.
        if (duration > 0) {
            if (effect.value().shouldApplyEffectTickThisTick(duration, amplifier) && e.level() instanceof ServerLevel sl
                    && !effect.value().applyEffectTick(sl, e, amplifier)) return false;
            duration--;
        }
        return duration > 0;
    }
}
