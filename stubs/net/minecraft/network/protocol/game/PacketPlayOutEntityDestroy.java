// Stand-in for the server (Minecraft 1.17-1.21 internals): the packet removing entities from the client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class PacketPlayOutEntityDestroy implements Packet {
	public final int[] ids;

	public PacketPlayOutEntityDestroy(int... ids) { this.ids = ids; }
}
