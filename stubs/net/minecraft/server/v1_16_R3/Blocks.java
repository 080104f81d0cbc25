// Stand-in for the server (Minecraft 1.16 internals): the block kinds the adapter names.
package net.minecraft.server.v1_16_R3;

public final class Blocks {

	public static final Block CHEST = new Block("CHEST");
	public static final Block ENDER_CHEST = new Block("ENDER_CHEST");

	private Blocks() {
	}
}
