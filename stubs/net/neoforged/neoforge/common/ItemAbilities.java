// Stand-in for NeoForge: item abilities.
package net.neoforged.neoforge.common;

public final class ItemAbilities {
    public static final ItemAbility SWORD_SWEEP = new ItemAbility("sword_sweep");
}
