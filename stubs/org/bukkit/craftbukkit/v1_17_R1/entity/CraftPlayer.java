// Stand-in for the server (CraftBukkit 1.17): a player with its server player, whose connection feeds the packet log.
package org.bukkit.craftbukkit.v1_17_R1.entity;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.level.WorldServer;

import org.bukkit.craftbukkit.host.HostPlayer;
import org.bukkit.craftbukkit.host.HostWorld;
import org.bukkit.craftbukkit.v1_17_R1.CraftWorld;

public class CraftPlayer extends HostPlayer {
	private EntityPlayer handle;

	public CraftPlayer(HostWorld world, String name, UUID uuid) { super(world, name, uuid); }
	public EntityPlayer getHandle() {
		// The handle is built on the first call, whereas CraftBukkit's player wraps the server
		// player it was constructed with.
		if (handle == null) {
			HostWorld w = (HostWorld) getWorld();
			handle = new EntityPlayer(w instanceof CraftWorld c ? c.getHandle() : new WorldServer(w), this, new GameProfile(getUniqueId(), getName()));
			handle.link(this, this::setLocation, getEntityId(), getUniqueId(), false);
		}
		return handle;
	}
}
