// Stand-in for the server (Minecraft 1.17-1.21 internals): a block's coordinates.
package net.minecraft.core;

public record BlockPosition(int x, int y, int z) {
	@Override public String toString() { return x + " " + y + " " + z; }
}
