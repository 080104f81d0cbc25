// Stand-in for the server (Minecraft 1.17-1.21 internals): a bounding box: a, b, c are the minimum x, y, z; d, e, f the maximum.
package net.minecraft.world.phys;

public class AxisAlignedBB {
	public final double a, b, c, d, e, f;

	public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
		a = x1; b = y1; c = z1; d = x2; e = y2; f = z2;
	}
}
