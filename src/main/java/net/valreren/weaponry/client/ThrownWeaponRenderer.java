/*
 * Draws a thrown weapon entity as its carried item. Once per frame, extractRenderState copies the
 * synced item stack, interpolated rotations and the spin and stuck flags into a State. submit then
 * reads only that State: it pushes a pose, orients it with pose(), submits the item model and pops
 * before handing over to the base renderer. Entities whose stack is empty skip the item draw.
 */
package net.valreren.weaponry.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.valreren.weaponry.entity.ThrownWeapon;

import org.joml.Quaternionf;

public class ThrownWeaponRenderer extends EntityRenderer<ThrownWeapon, ThrownWeaponRenderer.State> {
    /**
     * Taken from the provider context once; extractRenderState uses it to fill each State's item
     * render state.
     */
    private final ItemModelResolver items;

    public ThrownWeaponRenderer(final EntityRendererProvider.Context context) {
        super(context);
        this.items = context.getItemModelResolver();
    }

    /**
     * Per-frame snapshot of the entity, so submit never touches the entity itself.
     */
    public static class State extends EntityRenderState {
        final ItemStackRenderState item = new ItemStackRenderState();
        float yRot;
        float xRot;
        boolean spins;
        boolean stuck;
        boolean empty;
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(final ThrownWeapon entity, final State state, final float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        final var stack = entity.shown();
        // Recorded separately so submit can skip the item draw without inspecting the item render
        // state.
        state.empty = stack.isEmpty();
        this.items.updateForNonLiving(state.item, stack, ItemDisplayContext.NONE, entity);
        // Blends the previous-tick and current-tick angles by partialTick, e.g. yRotO 10, yRot 20,
        // partialTick 0.5 gives 15, so motion stays smooth between ticks.
        state.yRot = Mth.lerp(partialTick, entity.yRotO, entity.getYRot());
        state.xRot = Mth.lerp(partialTick, entity.xRotO, entity.getXRot());
        state.spins = entity.spins();
        state.stuck = entity.stuck();
    }

    private static void rot(final PoseStack pose, final Quaternionf rot) {
        pose.rotate(rot);
    }

    private static void pose(final State state, final PoseStack pose) {
        // Yaw is offset by -90 degrees before pitch is applied around Z, so the later Z rotations
        // and X translations act in the entity's heading frame.
        rot(pose, Axis.YP.rotationDegrees(state.yRot - 90.0F));
        rot(pose, Axis.ZP.rotationDegrees(state.xRot));

        // In flight a spinning weapon turns -45 degrees per tick of age, one full turn every 8
        // ticks; once stuck it holds a fixed -20 degree tilt instead.
        if (state.spins) {
            if (!state.stuck) {
                rot(pose, Axis.ZP.rotationDegrees(-state.ageInTicks * 45.0F));
            } else {
                rot(pose, Axis.ZP.rotationDegrees(-20.0F));
            }
            // Spinning weapons are shifted 0.15 along local X, tilted -45 degrees and drawn at 0.9
            // scale; non-spinning ones use a 0.55 shift and 1.7 scale.
            pose.translate(-0.15D, 0.0D, 0.0D);
            rot(pose, Axis.ZP.rotationDegrees(-45.0F));
            pose.scale(0.9F, 0.9F, 0.9F);
        } else {
            pose.translate(-0.55D, 0.0D, 0.0D);
            rot(pose, Axis.ZP.rotationDegrees(-45.0F));
            pose.scale(1.7F, 1.7F, 1.7F);
        }
    }

    @Override
    public void submit(final State state, final PoseStack pose, final SubmitNodeCollector nodes,
            final CameraRenderState camera) {
        if (!state.empty) {
            pose.pushPose();
            pose(state, pose);
            // The item takes the entity's light level and outline colour, with no damage overlay.
            state.item.submit(pose, nodes, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
            pose.popPose();
        }
        // Runs whether or not the item was drawn, so the base renderer's own submissions still
        // happen for empty stacks.
        super.submit(state, pose, nodes, camera);
    }
}
