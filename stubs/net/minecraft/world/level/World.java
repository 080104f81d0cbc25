// Stand-in for the server (Minecraft 1.17-1.21 internals): a world; block states come from the host world's blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPosition;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.IBlockData;

import org.bukkit.craftbukkit.host.HostWorld;

public class World {
	private final HostWorld world;

	public World(HostWorld world) { this.world = world; }
	public HostWorld getWorld() { return world; }
	public IBlockData a_(BlockPosition p) { return Block.of(world.getType(p.x(), p.y(), p.z()).name()).state; }
}
