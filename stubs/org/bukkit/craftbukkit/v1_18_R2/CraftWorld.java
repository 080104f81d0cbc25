// Stand-in for the server (CraftBukkit 1.18): a world; the handle is the v1_17_R1 one's (shared internals).
package org.bukkit.craftbukkit.v1_18_R2;

import org.bukkit.craftbukkit.host.HostServer;

public class CraftWorld extends org.bukkit.craftbukkit.v1_17_R1.CraftWorld {
	public CraftWorld(HostServer server, String name) { super(server, name); }
}
