/*
 * Shows a head item on the tracked entity to viewers through raw v1_16_R3 packets. applyHelmet
 * builds and stores two packets: an entity equipment packet for the head slot and a set-slot
 * packet. onPlayerEnter later replays these to a joining viewer, so applyHelmet has to run first.
 * updatePlayer instead sends a fresh equipment packet for a single item to a single player.
 */
package se.pelnetra.procosmetics.v1_16;

import com.mojang.datafixers.util.Pair;

import java.util.Collections;

import net.minecraft.server.v1_16_R3.EnumItemSlot;
import net.minecraft.server.v1_16_R3.Packet;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_16_R3.PacketPlayOutSetSlot;
import net.minecraft.server.v1_16_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.NMSPacketSender;

public class NMSEquipment extends NMSPacketSender<Packet> {

	public NMSEquipment(Player owner, boolean plannedTask) {
		super(owner, plannedTask);
	}
	
	@Override
	public void onPlayerEnter(Player player) {
		// Read once from NMSPlayer's static counter. When it is 0, a viewer who is not the owner
		// gets only the equipment packet and returns early.
		final int i = NMSPlayer.getOpenChests();
		
		if (player != null) {
			final PlayerConnection c = ((CraftPlayer) player).getHandle().playerConnection;
			
			// The owner skips the equipment packet and receives only the set-slot packet.
			if (!player.getUniqueId().equals(this.ownerId)) {
				c.sendPacket(this.primary);
				if (i == 0) return;
			}
			c.sendPacket(this.secondary);
		}
	}

	@Override
	public void updatePlayer(Player player, ItemStack item) {
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(entityId, Collections.singletonList(new Pair<>(EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(item)))));
	}

	@Override
	public void applyHelmet(ItemStack item) {
		final net.minecraft.server.v1_16_R3.ItemStack stack = CraftItemStack.asNMSCopy(item);
		// Both packets share one copy of the item. Call this after the item changes, or
		// onPlayerEnter keeps sending the old item.
		primary = new PacketPlayOutEntityEquipment(entityId, Collections.singletonList(new Pair<>(EnumItemSlot.HEAD, stack)));
		secondary = new PacketPlayOutSetSlot(0, 5, stack);
	}
}
