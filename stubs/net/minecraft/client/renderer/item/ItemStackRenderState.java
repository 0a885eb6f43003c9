// Stand-in for the game: an item ready to be drawn.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public class ItemStackRenderState {
    ItemStack stack = ItemStack.EMPTY;
    ItemDisplayContext context = ItemDisplayContext.NONE;

    public void submit(PoseStack pose, SubmitNodeCollector nodes, int light, int overlay, int outline) {
        // Submits one node with a copied matrix, even for an empty stack, while the game submits
        // each model layer.
        nodes.submitItem(new Matrix4f(pose.last().pose()), stack, light, overlay, outline);
    }
}
