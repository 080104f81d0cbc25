// Stand-in for the server (Minecraft 1.17-1.21 internals): the packet showing an entity's equipment.
package net.minecraft.network.protocol.game;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EnumItemSlot;
import net.minecraft.world.item.ItemStack;

public class PacketPlayOutEntityEquipment implements Packet {
	public final int id;
	public final List<Pair<EnumItemSlot, ItemStack>> slots;

	public PacketPlayOutEntityEquipment(int id, List<Pair<EnumItemSlot, ItemStack>> slots) { this.id = id; this.slots = slots; }
}
