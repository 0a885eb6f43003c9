/*
 * Registers all of the mod's content through REG in one init() pass and exposes it through static
 * handles and lookups. init() loads WeaponConfig first, then fills the type-by-material weapon
 * grid, registers throwables, slings, ammo and shields, registers effects and entity types once,
 * adds the creative tab, and on the client hooks up renderers. The lookup methods call get() on
 * the stored Refs and suppliers, so they depend on init() having filled the maps and fields.
 */
package net.valreren.weaponry;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.valreren.tonicore.Log;
import net.valreren.tonicore.Platform;
import net.valreren.tonicore.Ref;
import net.valreren.tonicore.Reg;
import net.valreren.weaponry.client.WeaponryClient;
import net.valreren.weaponry.effect.BleedingEffect;
import net.valreren.weaponry.effect.StunEffect;
import net.valreren.weaponry.entity.Pebble;
import net.valreren.weaponry.entity.ThrownWeapon;
import net.valreren.weaponry.item.AmmoItem;
import net.valreren.weaponry.item.SlingItem;
import net.valreren.weaponry.item.ThrowingItem;
import net.valreren.weaponry.item.WeaponItem;
import net.valreren.weaponry.item.WeaponShieldItem;

/**
 * Shared registration + content for TONI's Weaponry. The static handles stay null until
 * {@link #init()} runs.
 */
public final class Weaponry {
    public static final String MOD_ID = "toniweaponry";
    public static final Log LOG = Log.of("TONI's Weaponry");
    public static final Reg REG = Reg.of(MOD_ID);

    /** Creates the melee weapon items; replaceable before {@link #init()}. */
    public static WeaponFactory weapons = WeaponItem::new;

    @FunctionalInterface public interface WeaponFactory {
        WeaponItem create(WeaponType type, WeaponMaterial mat, Item.Properties props);
    }

    private Weaponry() {}

    public static Identifier id(String path) { return Mc.id(MOD_ID, path); }

    /* ---- registry handles ---- */
    public static final Map<WeaponType, Map<WeaponMaterial, Ref<WeaponItem>>> WEAPONS = new EnumMap<>(WeaponType.class);
    public static final Map<WeaponShieldItem.Kind, Ref<WeaponShieldItem>> SHIELDS = new EnumMap<>(WeaponShieldItem.Kind.class);
    public static Ref<ThrowingItem> THROWING_KNIFE, TOMAHAWK;
    public static Ref<SlingItem> SLINGSHOT, SLING;
    public static Ref<AmmoItem> PEBBLE, IRON_SHOT;
    public static Supplier<MobEffect> BLEEDING, STUNNED;
    public static Supplier<EntityType<ThrownWeapon>> THROWN_WEAPON;
    public static Supplier<EntityType<Pebble>> PEBBLE_ENTITY;

    /* ---- content keys and tags ---- */
    public static final ResourceKey<DamageType> BLEED_DAMAGE =
            ResourceKey.create(Registries.DAMAGE_TYPE, id("bleeding"));
    public static final TagKey<EntityType<?>> BLEED_IMMUNE = TagKey.create(Registries.ENTITY_TYPE, id("bleed_immune"));
    /**
     * Uses the shared c namespace rather than MOD_ID, so this tag is not one the mod owns by
     * itself.
     */
    public static final TagKey<EntityType<?>> BOSSES = TagKey.create(Registries.ENTITY_TYPE,
            Mc.id("c", "bosses"));

    /**
     * Must run before any lookup method; calling it again registers every item again through REG.
     */
    public static void init() {
        WeaponConfig.load();
        // every weapon lives in a material x type grid
        for (WeaponType t : WeaponType.values()) {
            Map<WeaponMaterial, Ref<WeaponItem>> byMat = new EnumMap<>(WeaponMaterial.class);
            for (WeaponMaterial m : WeaponMaterial.available())
                byMat.put(m, REG.item(m.id + "_" + t.id, p -> weapons.create(t, m, p)));
            // A repeated init() replaces each type's inner map with the newly registered Refs.
            WEAPONS.put(t, byMat);
        }

        THROWING_KNIFE = REG.item("throwing_knife", p -> new ThrowingItem(p.stacksTo(16), 1.5f, 2.6f, 5f, false));
        TOMAHAWK = REG.item("tomahawk", p -> new ThrowingItem(p.stacksTo(8), 4f, 1.0f, 8f, true));
        SLINGSHOT = REG.item("slingshot", p -> new SlingItem(p.durability(384), false));
        SLING = REG.item("sling", p -> new SlingItem(p.durability(256), true));
        PEBBLE = REG.item("pebble", p -> new AmmoItem(p, 3f));
        IRON_SHOT = REG.item("iron_shot", p -> new AmmoItem(p, 5f));

        for (WeaponShieldItem.Kind k : WeaponShieldItem.Kind.values())
            SHIELDS.put(k, REG.item(k.id, p -> new WeaponShieldItem(k, p)));

        // effects and entity types are registered only once, even if init() runs again
        if (BLEEDING == null) {
            BLEEDING = REG.register(Registries.MOB_EFFECT, "bleeding", BleedingEffect::new);
            STUNNED = REG.register(Registries.MOB_EFFECT, "stunned", StunEffect::new);
        }
        if (THROWN_WEAPON == null) {
            THROWN_WEAPON = REG.entity("thrown_weapon", () -> EntityType.Builder.of(
                    ThrownWeapon::new, MobCategory.MISC)
                    .sized(0.5f, 0.5f).clientTrackingRange(4).updateInterval(20));
        }
        if (PEBBLE_ENTITY == null) {
            PEBBLE_ENTITY = REG.entity("pebble", () -> EntityType.Builder.of(
                    Pebble::new, MobCategory.MISC)
                    .sized(0.25f, 0.25f).clientTrackingRange(4).updateInterval(10));
        }

        // The icon is built inside a supplier, so weapon() resolves the diamond greatsword only
        // when the tab asks for it, after the grid above has been registered.
        REG.tab("toniweaponry", () -> new ItemStack(weapon(WeaponType.GREATSWORD, WeaponMaterial.DIAMOND)));

        if (Platform.isClient()) WeaponryClient.init();

        // The count comes from REG.items(), so it includes every item registered through REG, not
        // just the weapons.
        LOG.info("TONI's Weaponry: {} items", REG.items().size());
    }

    /* ---- lookups ---- */

    public static Item weapon(WeaponType t, WeaponMaterial m) { return WEAPONS.get(t).get(m).get(); }

    /**
     * Returns a new list on each call, in Kind declaration order, holding the resolved items.
     */
    public static List<Item> shields() {
        List<Item> out = new ArrayList<>();
        for (Ref<WeaponShieldItem> r : SHIELDS.values()) out.add(r.get());
        return out;
    }

    /**
     * Flattens the grid type by type, with each type's materials in IRON, DIAMOND, NETHERITE
     * order, so the first entry is the iron dagger.
     */
    public static List<Item> meleeWeapons() {
        List<Item> out = new ArrayList<>();
        for (Map<WeaponMaterial, Ref<WeaponItem>> m : WEAPONS.values())
            for (Ref<WeaponItem> r : m.values()) out.add(r.get());
        return out;
    }

    /** True for this mod's shields and for vanilla shields. */
    public static boolean isShield(ItemStack s) {
        return s.getItem() instanceof WeaponShieldItem || s.getItem() instanceof ShieldItem;
    }

    /* ---- effect holders for applying ---- */
    public static Holder<MobEffect> bleeding() { return Mc.effect(BLEEDING.get()); }
    /**
     * Like bleeding(), this needs init() to have set the supplier; before that STUNNED is null and
     * the call throws NullPointerException.
     */
    public static Holder<MobEffect> stunned() { return Mc.effect(STUNNED.get()); }

    /* ---- fresh effect instances ---- */
    public static MobEffect newBleeding() { return new BleedingEffect(); }
    /**
     * Unlike stunned(), this builds a new StunEffect on each call rather than returning the
     * registered one.
     */
    public static MobEffect newStun() { return new StunEffect(); }
}
