// Stand-in for the server (CraftBukkit 1.19): a world; the handle is the v1_18_R2 one's (shared internals).
package org.bukkit.craftbukkit.v1_19_R3;

import org.bukkit.craftbukkit.host.HostServer;

public class CraftWorld extends org.bukkit.craftbukkit.v1_18_R2.CraftWorld {
	public CraftWorld(HostServer server, String name) { super(server, name); }
}
