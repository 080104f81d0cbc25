// Stand-in for the server (CraftBukkit 1.21): a world; the handle is the v1_19_R3 one's (shared internals).
package org.bukkit.craftbukkit.v1_21_R1;

import org.bukkit.craftbukkit.host.HostServer;

public class CraftWorld extends org.bukkit.craftbukkit.v1_19_R3.CraftWorld {
	public CraftWorld(HostServer server, String name) { super(server, name); }
}
