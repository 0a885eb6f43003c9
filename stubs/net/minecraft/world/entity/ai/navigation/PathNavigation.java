// Stand-in for the game: a mob's path.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private Vec3 target;
    /**
     * Stores the target only; the game paths to it and returns success.
     */
    public void moveTo(double x, double y, double z) { target = new Vec3(x, y, z); }
    public void stop() { target = null; }
    public boolean isDone() { return target == null; }
}
