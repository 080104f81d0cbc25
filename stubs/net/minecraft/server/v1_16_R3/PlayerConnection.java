// Stand-in for the server (Minecraft 1.16 internals): a player's connection; packets sent go to the host player's packet log.
package net.minecraft.server.v1_16_R3;

import org.bukkit.craftbukkit.host.HostPlayer;

public class PlayerConnection {

	public final NetworkManager networkManager = new NetworkManager();
	private final HostPlayer player;

	public PlayerConnection(HostPlayer player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		player.receivePacket(packet);
	}
}
