// Stand-in for the server (Minecraft 1.17-1.21 internals): an immutable 3D vector: fields c, d, e are x, y, z.
package net.minecraft.world.phys;

public class Vec3D {
	public static final Vec3D b = new Vec3D(0, 0, 0);
	public final double c, d, e;

	public Vec3D(double x, double y, double z) { c = x; d = y; e = z; }
	public double a() { return c; }
	public double b() { return d; }
	public double c() { return e; }
	public Vec3D a(double factor) { return new Vec3D(c * factor, d * factor, e * factor); }
	public Vec3D d() { double l = Math.sqrt(f()); return l < 1.0E-4 ? b : new Vec3D(c / l, d / l, e / l); }
	public Vec3D e(Vec3D o) { return new Vec3D(c + o.c, d + o.d, e + o.e); }
	public double f() { return c * c + d * d + e * e; }
	/**
	 * Compares with ==, so 0.0 equals -0.0 and NaN never matches, unlike the game's Double.compare
	 * check.
	 */
	@Override public boolean equals(Object o) { return o instanceof Vec3D v && v.c == c && v.d == d && v.e == e; }
	@Override public int hashCode() { return Double.hashCode(c) * 31 * 31 + Double.hashCode(d) * 31 + Double.hashCode(e); }
	@Override public String toString() { return "(" + c + ", " + d + ", " + e + ")"; }
}
