// Stand-in for the server (CraftBukkit 1.18): a player; the handle is the v1_17_R1 one's (shared internals).
package org.bukkit.craftbukkit.v1_18_R2.entity;

import java.util.UUID;

import org.bukkit.craftbukkit.host.HostWorld;

public class CraftPlayer extends org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer {
	public CraftPlayer(HostWorld world, String name, UUID uuid) { super(world, name, uuid); }
}
