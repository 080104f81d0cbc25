// Stand-in for the server (Minecraft 1.17-1.21 internals): the block kinds the adapters name: chest (bX, cu) and ender chest (ex, fF).
package net.minecraft.world.level.block;

public final class Blocks {
	public static final Block bX = Block.of("CHEST"), ex = Block.of("ENDER_CHEST"), cu = bX, fF = ex;

	private Blocks() {}
}
