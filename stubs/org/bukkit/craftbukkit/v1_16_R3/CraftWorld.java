// Stand-in for the server (CraftBukkit 1.16): a world with its 1.16 server world.
package org.bukkit.craftbukkit.v1_16_R3;

import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.craftbukkit.host.HostServer;
import org.bukkit.craftbukkit.host.HostWorld;

public class CraftWorld extends HostWorld {

	private final WorldServer handle = new WorldServer(this);

	public CraftWorld(HostServer server, String name) {
		super(server, name);
	}

	public WorldServer getHandle() {
		return handle;
	}
}
