// Stand-in for the server (CraftBukkit 1.21): a player; the handle is the v1_19_R3 one's (shared internals).
package org.bukkit.craftbukkit.v1_21_R1.entity;

import java.util.UUID;

import org.bukkit.craftbukkit.host.HostWorld;

public class CraftPlayer extends org.bukkit.craftbukkit.v1_19_R3.entity.CraftPlayer {
	public CraftPlayer(HostWorld world, String name, UUID uuid) { super(world, name, uuid); }
}
