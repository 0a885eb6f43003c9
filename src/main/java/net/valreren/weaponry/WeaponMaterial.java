/*
 * Maps the three weapon materials onto vanilla ToolMaterial values and derives per-weapon stats
 * from them. Durability is scaled by a WeaponType multiplier, and tier() packs that scaled count
 * into a new ToolMaterial that keeps every other base property.
 */
package net.valreren.weaponry;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

/** The 3 materials everything comes in. */
public enum WeaponMaterial {
    IRON("iron"),
    DIAMOND("diamond"),
    NETHERITE("netherite");

    public final String id;
    WeaponMaterial(String id) { this.id = id; }

    public static WeaponMaterial[] available() { return values(); }

    public Item.Properties props(Item.Properties p) {
        return this == NETHERITE ? p.fireResistant() : p;
    }

    public int uses(WeaponType type) {
        // Rounds base durability times the type multiplier. A base of 1000 uses with GREATSWORD's
        // 1.5 gives 1500, and with DAGGER's 0.8 gives 800.
        return (int) Math.round(base().durability() * type.durability);
    }

    public float bonus() { return base().attackDamageBonus(); }

    public ToolMaterial base() {
        return switch (this) {
            case IRON -> ToolMaterial.IRON;
            case DIAMOND -> ToolMaterial.DIAMOND;
            case NETHERITE -> ToolMaterial.NETHERITE;
        };
    }

    /** The base material with durability scaled for the given weapon type. */
    public ToolMaterial tier(WeaponType type) {
        ToolMaterial t = base();
        return new ToolMaterial(t.incorrectBlocksForDrops(), uses(type), t.speed(),
                t.attackDamageBonus(), t.enchantmentValue(), t.repairItems());
    }
}
