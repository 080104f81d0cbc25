// Stand-in for the server (Minecraft 1.16 internals): a block's coordinates.
package net.minecraft.server.v1_16_R3;

public class BlockPosition {

	final int x, y, z;

	public BlockPosition(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
