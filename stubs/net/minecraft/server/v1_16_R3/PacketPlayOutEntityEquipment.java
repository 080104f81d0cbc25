// Stand-in for the server (Minecraft 1.16 internals): the packet showing an entity's equipment to a client.
package net.minecraft.server.v1_16_R3;

import com.mojang.datafixers.util.Pair;

import java.util.List;

public class PacketPlayOutEntityEquipment implements Packet {

	public final int entityId;
	public final List<Pair<EnumItemSlot, ItemStack>> slots;

	public PacketPlayOutEntityEquipment(int entityId, List<Pair<EnumItemSlot, ItemStack>> slots) {
		this.entityId = entityId;
		this.slots = slots;
	}
}
