/*
 * Builds the attribute modifier sets that weapon, throwing and tower items carry. Weapons get
 * damage and speed plus only the optional stats their WeaponType sets to a non-zero value.
 * Throwers get only damage and speed. The tower set applies in either hand rather than the main
 * hand only.
 */
package net.valreren.weaponry.item;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.valreren.weaponry.Mc;
import net.valreren.weaponry.WeaponMaterial;
import net.valreren.weaponry.WeaponType;

public final class Attrs {
    static final UUID DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    static final UUID SPEED_UUID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    static final UUID REACH_UUID = UUID.fromString("5B0E6C4E-2E0E-4C7B-9C55-6B1E2A6F1A01");
    static final UUID KNOCK_UUID = UUID.fromString("5B0E6C4E-2E0E-4C7B-9C55-6B1E2A6F1A02");
    static final UUID SWEEP_UUID = UUID.fromString("5B0E6C4E-2E0E-4C7B-9C55-6B1E2A6F1A03");
    static final UUID MOVE_UUID = UUID.fromString("5B0E6C4E-2E0E-4C7B-9C55-6B1E2A6F1A04");
    static final UUID TOWER_MOVE_UUID = UUID.fromString("5B0E6C4E-2E0E-4C7B-9C55-6B1E2A6F1A05");
    static final UUID TOWER_KB_UUID = UUID.fromString("5B0E6C4E-2E0E-4C7B-9C55-6B1E2A6F1A06");

    private Attrs() {
    }

    /**
     * Ids starting with "base_" use the minecraft namespace, matching the vanilla base attack
     * damage and speed ids. Every other id goes under toniweaponry. The result is always a flat
     * ADD_VALUE modifier.
     */
    private static AttributeModifier add(String id, UUID uuid, double v) {
        return new AttributeModifier(
                Mc.id(id.startsWith("base_") ? "minecraft" : "toniweaponry", id), v,
                AttributeModifier.Operation.ADD_VALUE);
    }

    /**
     * ADD_MULTIPLIED_TOTAL scales the final attribute by (1 + v). For example, -0.10 leaves 90% of
     * movement speed.
     */
    private static AttributeModifier mul(String id, UUID uuid, double v) {
        return new AttributeModifier(Mc.id("toniweaponry", id), v,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    }

    /**
     * Damage is the type damage plus the material bonus. Speed is stored relative to the player's
     * base attack speed of 4.0, so t.speed 1.6 becomes a modifier of -2.4 and a total of 1.6. A
     * zero reach, knockback, sweep or move value adds no modifier.
     */
    public static ItemAttributeModifiers weapon(WeaponType t, WeaponMaterial m) {
        ItemAttributeModifiers.Builder b = ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, add("base_attack_damage", Attrs.DAMAGE_UUID, t.damage + m.bonus()), EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, add("base_attack_speed", Attrs.SPEED_UUID, t.speed - 4.0), EquipmentSlotGroup.MAINHAND);
        if (t.reach != 0) b.add(Attributes.ENTITY_INTERACTION_RANGE, add("weapon_reach", Attrs.REACH_UUID, t.reach), EquipmentSlotGroup.MAINHAND);
        if (t.knockback != 0) b.add(Attributes.ATTACK_KNOCKBACK, add("weapon_knockback", Attrs.KNOCK_UUID, t.knockback), EquipmentSlotGroup.MAINHAND);
        if (t.sweepRatio != 0) b.add(Attributes.SWEEPING_DAMAGE_RATIO, add("weapon_sweep", Attrs.SWEEP_UUID, t.sweepRatio), EquipmentSlotGroup.MAINHAND);
        // The move weight is multiplicative, so -0.05 slows the wielder by 5% while it is held in
        // the main hand.
        if (t.move != 0) b.add(Attributes.MOVEMENT_SPEED, mul("weapon_weight", Attrs.MOVE_UUID, t.move), EquipmentSlotGroup.MAINHAND);
        return b.build();
    }

    /**
     * Same base-offset scheme as weapon. A speed of 1.0 is stored as -3.0.
     */
    public static ItemAttributeModifiers thrower(float damage, float speed) {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, add("base_attack_damage", Attrs.DAMAGE_UUID, damage), EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, add("base_attack_speed", Attrs.SPEED_UUID, speed - 4.0), EquipmentSlotGroup.MAINHAND)
                .build();
    }

    /**
     * Applies in either hand: 10% slower movement and +0.5 knockback resistance.
     */
    public static ItemAttributeModifiers tower() {
        return ItemAttributeModifiers.builder()
                .add(Attributes.MOVEMENT_SPEED, mul("tower_weight", Attrs.TOWER_MOVE_UUID, -0.10), EquipmentSlotGroup.HAND)
                .add(Attributes.KNOCKBACK_RESISTANCE, add("tower_brace", Attrs.TOWER_KB_UUID, 0.5), EquipmentSlotGroup.HAND)
                .build();
    }

    /**
     * Shortcut that puts the weapon set straight onto item properties at registration.
     */
    public static Item.Properties weapon(Item.Properties p, WeaponType t, WeaponMaterial m) {
        return p.attributes(weapon(t, m));
    }
}
