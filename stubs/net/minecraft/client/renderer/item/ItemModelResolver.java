// Stand-in for the game: fills an item render state from a stack.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
    public void updateForNonLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Entity entity) {
        // Only records the stack and context here, while the game resolves the item model.
        state.stack = stack;
        state.context = context;
    }
}
