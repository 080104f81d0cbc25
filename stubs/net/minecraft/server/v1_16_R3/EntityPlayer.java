// Stand-in for the server (Minecraft 1.16 internals): the server-side player.
package net.minecraft.server.v1_16_R3;

import com.mojang.authlib.GameProfile;

import org.bukkit.craftbukkit.host.HostPlayer;

public class EntityPlayer {

	public final PlayerConnection playerConnection;
	private final GameProfile profile;

	public EntityPlayer(HostPlayer player, GameProfile profile) {
		// Unlike the game's player, the connection exists from construction and never changes.
		this.playerConnection = new PlayerConnection(player);
		this.profile = profile;
	}

	public GameProfile getProfile() {
		return profile;
	}
}
