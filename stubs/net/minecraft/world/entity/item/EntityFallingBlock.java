// Stand-in for the server (Minecraft 1.17-1.21 internals): a falling block with its block state.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.World;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.IBlockData;

public class EntityFallingBlock extends Entity {
	private IBlockData state = Block.of("SAND").state;

	public EntityFallingBlock(EntityTypes<?> type, World world) { super(type, world); }
	/**
	 * Sets only the position and the state, while the game's constructor also zeroes motion and
	 * records the start position.
	 */
	private EntityFallingBlock(World world, double x, double y, double z, IBlockData state) {
		this(EntityTypes.byKey("falling_block"), world);
		o(x, y, z);
		this.state = state;
	}
	public IBlockData t() { return state; }
}
