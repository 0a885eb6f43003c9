// Stand-in for the game: the usual damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Each call builds a new type here; the game takes it from its registry.
     */
    private static Holder<DamageType> type(String id) { return new Holder<>(new DamageType(id)); }

    public DamageSource generic() { return new DamageSource(type("generic")); }
    public DamageSource playerAttack(Player p) { return new DamageSource(type("player"), p); }
    public DamageSource mobAttack(LivingEntity e) { return new DamageSource(type("mob"), e); }
    public DamageSource thrown(Entity projectile, Entity owner) { return new DamageSource(type("thrown"), projectile, owner); }
    public DamageSource trident(Entity projectile, Entity owner) { return new DamageSource(type("trident"), projectile, owner); }
    public DamageSource thorns(Entity e) { return new DamageSource(type("thorns"), e); }
}
