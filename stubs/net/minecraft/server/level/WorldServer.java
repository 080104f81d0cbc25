// Stand-in for the server (Minecraft 1.17-1.21 internals): a server world; block actions go to the host world's effect log.
package net.minecraft.server.level;

import net.minecraft.core.BlockPosition;
import net.minecraft.world.level.World;
import net.minecraft.world.level.block.Block;

import org.bukkit.craftbukkit.host.HostWorld;

public class WorldServer extends World {
	public WorldServer(HostWorld world) { super(world); }
	public void playBlockAction(BlockPosition pos, Block block, int action, int param) { a(pos, block, action, param); }
	public void a(BlockPosition pos, Block block, int action, int param) {
		getWorld().recordEffect("blockAction " + pos + " " + block + " " + action + " " + param);
	}
}
