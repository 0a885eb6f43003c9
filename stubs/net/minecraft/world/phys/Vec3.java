// Stand-in for the game: a 3D vector.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x, y, z;

    public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    /** The look direction of a rotation in degrees. */
    public static Vec3 directionFromRotation(float xRot, float yRot) {
        double p = Math.toRadians(xRot), w = Math.toRadians(yRot);
        // Uses exact double trigonometry, whereas the game uses its float lookup table, so results
        // can differ slightly.
        return new Vec3(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public Vec3 add(Vec3 o) { return new Vec3(x + o.x, y + o.y, z + o.z); }
    public Vec3 subtract(Vec3 o) { return new Vec3(x - o.x, y - o.y, z - o.z); }
    public Vec3 multiply(double fx, double fy, double fz) { return new Vec3(x * fx, y * fy, z * fz); }
    public Vec3 scale(double f) { return multiply(f, f, f); }
    public Vec3 vectorTo(Vec3 o) { return o.subtract(this); }
    public double dot(Vec3 o) { return x * o.x + y * o.y + z * o.z; }
    public double lengthSqr() { return dot(this); }
    public double length() { return Math.sqrt(lengthSqr()); }
    public double distanceToSqr(Vec3 o) { return subtract(o).lengthSqr(); }
    public Vec3 normalize() { double l = length(); return l < 1.0E-5 ? ZERO : scale(1 / l); }
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
