// Stand-in for the game: what an entity renderer copied from its entity.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public float ageInTicks;
    public int lightCoords, outlineColor;
}
