// Stand-in for the server (Minecraft 1.16 internals): the packet setting one slot of a window on the client.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutSetSlot implements Packet {

	public final int windowId;
	public final int slot;
	public final ItemStack item;

	public PacketPlayOutSetSlot(int windowId, int slot, ItemStack item) {
		this.windowId = windowId;
		this.slot = slot;
		this.item = item;
	}
}
