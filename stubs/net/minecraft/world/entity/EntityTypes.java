// Stand-in for the game: the game's own entity types.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;

public final class EntityTypes {
    public static final EntityType<Player> PLAYER = EntityType.Builder.<Player>of((t, l) -> new Player(l), MobCategory.MISC).sized(0.6F, 1.8F).build(key("player"));
    public static final EntityType<Monster> ZOMBIE = EntityType.Builder.of(Monster::new, MobCategory.MONSTER).sized(0.6F, 1.95F).build(key("zombie"));
    public static final EntityType<Monster> ENDERMAN = EntityType.Builder.of(Monster::new, MobCategory.MONSTER).sized(0.6F, 2.9F).build(key("enderman"));
    /**
     * The game's pig type makes a Pig; here it makes a plain Mob.
     */
    public static final EntityType<Mob> PIG = EntityType.Builder.of(Mob::new, MobCategory.CREATURE).sized(0.9F, 0.9F).build(key("pig"));
    public static final EntityType<WitherBoss> WITHER = EntityType.Builder.of(WitherBoss::new, MobCategory.MONSTER).sized(0.9F, 3.5F).build(key("wither"));
    public static final EntityType<EnderDragon> ENDER_DRAGON = EntityType.Builder.of(EnderDragon::new, MobCategory.MONSTER).sized(16F, 8F).build(key("ender_dragon"));
    public static final EntityType<AbstractBoat> OAK_BOAT = EntityType.Builder.of(AbstractBoat::new, MobCategory.MISC).sized(1.375F, 0.5625F).build(key("oak_boat"));

    private static ResourceKey<EntityType<?>> key(String path) { return ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(path)); }
}
