/*
 * Registers client renderers for the two entity types and offers a stack-use check. It passes
 * suppliers, so the types are read from Weaponry later rather than at this call.
 */
package net.valreren.weaponry.client;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.valreren.tonicore.client.ClientEvents;
import net.valreren.weaponry.Weaponry;

public final class WeaponryClient {
    public static Runnable oldRenderers;

    private WeaponryClient() {}

    public static void init() {
        ClientEvents.entityRenderer(() -> Weaponry.THROWN_WEAPON.get(), ThrownWeaponRenderer::new);
        ClientEvents.entityRenderer(() -> Weaponry.PEBBLE_ENTITY.get(), ThrownItemRenderer::new);
    }

    /** Whether the entity is currently using this exact stack. */
    static boolean using(ItemStack in, LivingEntity entity) {
        // Compares by reference, so an equal copy of the stack counts as not in use.
        return entity != null && entity.isUsingItem() && entity.getUseItem() == in;
    }

    interface Fn { float get(ItemStack in, LivingEntity entity); }
}
