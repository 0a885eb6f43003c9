// Stand-in for the game: sounds.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    /**
     * These are unregistered holders wrapping a bare name, unlike the game, where they come from
     * the sound registry.
     */
    public static final Holder<SoundEvent> GENERIC_EXPLODE = h("entity.generic.explode"), TRIDENT_THROW = h("item.trident.throw"),
            CROSSBOW_LOADING_MIDDLE = h("item.crossbow.loading_middle"), SHIELD_BLOCK = h("item.shield.block");
    public static final SoundEvent CHAIN_HIT = s("block.chain.hit"), SNOWBALL_THROW = s("entity.snowball.throw"),
            PLAYER_ATTACK_CRIT = s("entity.player.attack.crit"), PLAYER_ATTACK_SWEEP = s("entity.player.attack.sweep"),
            PLAYER_ATTACK_KNOCKBACK = s("entity.player.attack.knockback"), PLAYER_ATTACK_NODAMAGE = s("entity.player.attack.nodamage"),
            PLAYER_ATTACK_STRONG = s("entity.player.attack.strong"), ZOMBIE_ATTACK_IRON_DOOR = s("entity.zombie.attack_iron_door"),
            ANVIL_LAND = s("block.anvil.land"), CROSSBOW_SHOOT = s("item.crossbow.shoot"), STONE_HIT = s("block.stone.hit"),
            TRIDENT_HIT = s("item.trident.hit"), TRIDENT_HIT_GROUND = s("item.trident.hit_ground");

    private static SoundEvent s(String name) { return new SoundEvent(name); }
    private static Holder<SoundEvent> h(String name) { return new Holder<>(s(name)); }
}
