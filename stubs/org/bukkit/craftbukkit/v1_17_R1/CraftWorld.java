// Stand-in for the server (CraftBukkit 1.17): a world with its server world (the shared 1.17-1.21 internals).
package org.bukkit.craftbukkit.v1_17_R1;

import net.minecraft.server.level.WorldServer;

import org.bukkit.craftbukkit.host.HostServer;
import org.bukkit.craftbukkit.host.HostWorld;

public class CraftWorld extends HostWorld {
	private WorldServer handle;

	public CraftWorld(HostServer server, String name) { super(server, name); }
	public WorldServer getHandle() { return handle == null ? handle = new WorldServer(this) : handle; }
}
