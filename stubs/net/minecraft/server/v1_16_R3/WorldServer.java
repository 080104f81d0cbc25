// Stand-in for the server (Minecraft 1.16 internals): a server world; block actions go to the host world's effect log.
package net.minecraft.server.v1_16_R3;

import org.bukkit.craftbukkit.host.HostWorld;

public class WorldServer {

	private final HostWorld world;

	public WorldServer(HostWorld world) {
		this.world = world;
	}

	public void playBlockAction(BlockPosition pos, Block block, int action, int param) {
		world.recordEffect("blockAction " + pos + " " + block + " " + action + " " + param);
	}
}
