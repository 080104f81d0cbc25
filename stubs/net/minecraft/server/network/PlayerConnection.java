// Stand-in for the server (Minecraft 1.17-1.21 internals): a player's connection; every packet sent goes to the host player's packet log.
package net.minecraft.server.network;

import net.minecraft.network.NetworkManager;
import net.minecraft.network.protocol.Packet;

import org.bukkit.craftbukkit.host.HostPlayer;

public class PlayerConnection {
	public final NetworkManager a = new NetworkManager();
	@SuppressWarnings("unused") private final NetworkManager h = a;
	private final HostPlayer player;

	public PlayerConnection(HostPlayer player) { this.player = player; }
	public void sendPacket(Packet packet) { player.receivePacket(packet); }
	public void a(Packet packet) { player.receivePacket(packet); }
	public void b(Packet packet) { player.receivePacket(packet); }
}
