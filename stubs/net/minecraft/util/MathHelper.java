// Stand-in for the server (Minecraft 1.17-1.21 internals): math helpers: floor, sine and cosine.
package net.minecraft.util;

public final class MathHelper {
	private MathHelper() {}
	public static int a(double value) { return (int) Math.floor(value); }
	public static float a(float radians) { return (float) Math.sin(radians); }
	public static float b(float radians) { return (float) Math.cos(radians); }
}
