/*
 * Builds a shield item whose durability, repair item and attributes follow the variant chosen at
 * construction. The constructor sets durability first, then passes the properties through
 * Blocking.shield and withAttributes before handing them to ShieldItem. The variant's id also keys
 * the tooltip.
 */
package net.valreren.weaponry.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class WeaponShieldItem extends ShieldItem {

    /**
     * Each variant pairs a string id, reused as the tooltip key, with a maximum durability; for
     * example, TOWER gives 820.
     */
    public enum Kind {
        BUCKLER ("buckler",      224),
        KITE    ("kite_shield",  480),
        TOWER   ("tower_shield", 820),
        SPIKED  ("spiked_shield",400);

        public final String id;
        public final int durability;
        Kind(String id, int durability) { this.id = id; this.durability = durability; }
    }

    public final Kind kind;

    public WeaponShieldItem(Kind kind, Item.Properties p) {
        // Durability is set before Blocking.shield and withAttributes receive the properties, so
        // both see the variant's value.
        super(withAttributes(kind, Blocking.shield(p.durability(kind.durability))));
        this.kind = kind;
    }

    private static Item.Properties withAttributes(Kind kind, Item.Properties p) {
        p = p.repairable(Items.IRON_INGOT);
        // Only TOWER gets the extra attribute set from Attrs.tower; the other variants keep their
        // default attributes.
        if (kind == Kind.TOWER) {
            p = p.attributes(Attrs.tower());
        }
        return p;
    }

    @Override
    public Component getName(ItemStack stack) {
        // The name comes from the item's description id alone, whatever the stack holds.
        return Component.translatable(this.getDescriptionId());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, TooltipDisplay display,
                                Consumer<Component> lines, TooltipFlag flag) {
        // Tooltip lines depend only on the variant id.
        Tips.ability(lines, kind.id);
    }
}
