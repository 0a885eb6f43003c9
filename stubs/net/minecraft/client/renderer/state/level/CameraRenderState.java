// Stand-in for the game: the camera as drawn.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {}
