// Stand-in for the game: an entity renderer: state made, filled from the entity, then submitted.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    /** Full brightness, block and sky light 15. */
    public static final int FULL_BRIGHT = 15728880;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public abstract S createRenderState();

    public void extractRenderState(T entity, S state, float partialTick) {
        state.ageInTicks = entity.tickCount + partialTick;
        // Light is always full bright here, while the game reads the entity's packed light.
        state.lightCoords = FULL_BRIGHT;
        state.outlineColor = 0;
    }

    public void submit(S state, PoseStack pose, SubmitNodeCollector nodes, CameraRenderState camera) {}
}
