/*
 * Harmful mob effect that periodically hurts the afflicted entity with a bleed damage source and
 * sprays redstone-block particles around its upper body. The game asks
 * shouldApplyEffectTickThisTick each tick, which defers to due. When that returns true,
 * applyEffectTick runs tick, which does nothing off the server level.
 */
package net.valreren.weaponry.effect;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.valreren.weaponry.Mc;
import net.valreren.weaponry.WeaponConfig;

public class BleedingEffect extends MobEffect {
    public BleedingEffect() {
        super(MobEffectCategory.HARMFUL, 0x9B111E);
    }

    // Higher amplifiers bleed more often, down to once every 5 ticks
    static boolean due(int duration, int amplifier) {
        // Amplifier 0 fires every 20 ticks, 1 every 10 and 2 every 5. Amplifier 3 shifts to 2 and
        // is clamped to 5, which also keeps the modulo divisor from ever reaching zero.
        int every = Math.max(5, 20 >> amplifier);
        return duration % every == 0;
    }

    static void tick(LivingEntity e) {
        if (!(e.level() instanceof ServerLevel level)) return;
        Mc.hurt(e, Mc.bleed(level), WeaponConfig.BLEED_DAMAGE.get().floatValue());
        // Particles are centred at 60% of the entity's height and spread in proportion to its
        // size.
        Mc.particles(level, new BlockParticleOption(ParticleTypes.BLOCK, Blocks.REDSTONE_BLOCK.defaultBlockState()),
                e.getX(), e.getY() + e.getBbHeight() * 0.6, e.getZ(),
                5, e.getBbWidth() * 0.3, e.getBbHeight() * 0.2, e.getBbWidth() * 0.3, 0.05);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return due(duration, amplifier);
    }

    @Override
    public boolean applyEffectTick(ServerLevel level, LivingEntity e, int amplifier) {
        tick(e);
        return true;
    }
}
