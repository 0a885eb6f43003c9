/*
 * Harmful mob effect that leaves the afflicted entity nearly unable to move or jump through
 * attribute modifiers that last while it is active. On every fourth tick of remaining duration,
 * tick stops a mob's pathfinding. On the server it also draws three crit particles circling just
 * above the entity's eyes.
 */
package net.valreren.weaponry.effect;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.valreren.weaponry.Mc;

public class StunEffect extends MobEffect {
    public StunEffect() {
        super(MobEffectCategory.HARMFUL, 0xF5D442);

        // ADD_MULTIPLIED_TOTAL scales the final value by 1 + amount, so -0.85 keeps 15% of speed:
        // a base of 0.3 drops to about 0.045.
        addAttributeModifier(Attributes.MOVEMENT_SPEED, Mc.id("toniweaponry", "stunned_slow"), -0.85, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);

        addAttributeModifier(Attributes.JUMP_STRENGTH, Mc.id("toniweaponry", "stunned_jump"), -0.80, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    }

    static void tick(LivingEntity e) {
        // The current path is cleared on each applied tick, so a mob's AI cannot keep walking it
        // toward a target while stunned.
        if (e instanceof Mob m) m.getNavigation().stop();
        if (!(e.level() instanceof ServerLevel level)) return;
        // The angle advances 0.6 radians per entity tick, so the three points, spaced 120 degrees
        // apart, appear to orbit over time.
        double a = e.tickCount * 0.6;
        // The radius grows with the hitbox width but is never below 0.35, so small entities still
        // show a visible ring.
        double r = Math.max(0.35, e.getBbWidth() * 0.6);
        for (int i = 0; i < 3; i++) {
            double t = a + i * Math.PI * 2 / 3;
            Mc.particles(level, ParticleTypes.CRIT,
                    e.getX() + Math.cos(t) * r, e.getEyeY() + 0.45, e.getZ() + Math.sin(t) * r,
                    1, 0, 0, 0, 0);
        }
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return duration % 4 == 0;
    }

    @Override
    public boolean applyEffectTick(ServerLevel level, LivingEntity e, int amplifier) {
        tick(e);
        return true;
    }
}
