// Stand-in for the server (Minecraft 1.17-1.21 internals): a block state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class IBlockData {
	private final Block block;

	public IBlockData(Block block) { this.block = block; }
	public Block b() { return block; }
	@Override public String toString() { return block.name; }
}
