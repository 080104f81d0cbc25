// Stand-in for the server (CraftBukkit 1.16): a player with its 1.16 server player.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.v1_16_R3.EntityPlayer;

import org.bukkit.craftbukkit.host.HostPlayer;
import org.bukkit.craftbukkit.host.HostWorld;

public class CraftPlayer extends HostPlayer {

	private final EntityPlayer handle;

	public CraftPlayer(HostWorld world, String name, UUID uuid) {
		super(world, name, uuid);
		// CraftBukkit wraps an existing server player; this stub creates its own.
		handle = new EntityPlayer(this, new GameProfile(uuid, name));
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
