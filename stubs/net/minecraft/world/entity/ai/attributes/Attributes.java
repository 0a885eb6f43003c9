// Stand-in for the game: attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> ATTACK_DAMAGE = a("attack_damage"), ATTACK_SPEED = a("attack_speed"),
            ATTACK_KNOCKBACK = a("attack_knockback"), ENTITY_INTERACTION_RANGE = a("entity_interaction_range"),
            SWEEPING_DAMAGE_RATIO = a("sweeping_damage_ratio"), MOVEMENT_SPEED = a("movement_speed"),
            KNOCKBACK_RESISTANCE = a("knockback_resistance"), JUMP_STRENGTH = a("jump_strength");

    /**
     * These are unregistered holders, unlike the game's registered attribute entries.
     */
    private static Holder<Attribute> a(String id) { return new Holder<>(new Attribute(id)); }
}
