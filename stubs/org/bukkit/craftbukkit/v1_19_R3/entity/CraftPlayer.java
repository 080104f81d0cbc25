// Stand-in for the server (CraftBukkit 1.19): a player; the handle is the v1_18_R2 one's (shared internals).
package org.bukkit.craftbukkit.v1_19_R3.entity;

import java.util.UUID;

import org.bukkit.craftbukkit.host.HostWorld;

public class CraftPlayer extends org.bukkit.craftbukkit.v1_18_R2.entity.CraftPlayer {
	public CraftPlayer(HostWorld world, String name, UUID uuid) { super(world, name, uuid); }
}
