// Stand-in for the game: collects what is submitted for drawing.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
    public record ItemNode(Matrix4f pose, ItemStack stack, int light, int overlay, int outline) {}

    public final List<ItemNode> items = new ArrayList<>();

    /**
     * Only adds the node to the public list, so nothing here is ever drawn, unlike the game.
     */
    public void submitItem(Matrix4f pose, ItemStack stack, int light, int overlay, int outline) {
        items.add(new ItemNode(pose, stack, light, overlay, outline));
    }
}
