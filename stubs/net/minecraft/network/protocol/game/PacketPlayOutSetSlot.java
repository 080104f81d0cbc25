// Stand-in for the server (Minecraft 1.17-1.21 internals): the packet setting one slot of a window on the client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public class PacketPlayOutSetSlot implements Packet {
	public final int windowId, stateId, slot;
	public final ItemStack item;

	public PacketPlayOutSetSlot(int windowId, int stateId, int slot, ItemStack item) {
		this.windowId = windowId; this.stateId = stateId; this.slot = slot; this.item = item;
	}
}
