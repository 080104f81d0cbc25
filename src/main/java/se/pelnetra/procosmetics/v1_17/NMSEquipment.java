/*
 * Builds and sends equipment packets for one owner's cosmetic item to players. applyHelmet makes
 * an NMS copy of a Bukkit item and stores two packets in the primary and secondary fields: an
 * entity equipment packet and a set-slot packet. onPlayerEnter later sends whichever packets were
 * last stored, while updatePlayer builds and sends a fresh equipment packet at once. The owner is
 * told apart from other viewers by comparing their UUID with ownerId.
 */
package se.pelnetra.procosmetics.v1_17;

import com.mojang.datafixers.util.Pair;

import java.util.Collections;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.PacketPlayOutEntityEquipment;
import net.minecraft.network.protocol.game.PacketPlayOutSetSlot;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.entity.EnumItemSlot;

import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_17_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.NMSPacketSender;

public class NMSEquipment extends NMSPacketSender<Packet> {
    public NMSEquipment(Player owner, boolean plannedTask) {
        super(owner, plannedTask);
    }

    @Override
    public void onPlayerEnter(Player player) {
        // Read on each call; when it is null, a non-owner gets only the equipment packet, while
        // the owner still gets the secondary packet.
        String[] strings = NMSPlayer.getStrings();
        if (player != null) {
            PlayerConnection connection = ((CraftPlayer) player).getHandle().b;
            // Other players see the equipment, the owner gets the inventory slot update
            if (!player.getUniqueId().equals(ownerId)) {
                connection.sendPacket(primary);
                if (strings == null)
                    return;
            }
            connection.sendPacket(secondary);
        }
    }

    @Override
    public void updatePlayer(Player player, ItemStack item) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().b;
        // Built from the given item rather than the stored primary packet, so this viewer sees
        // that item without changing what later onPlayerEnter calls send.
        PacketPlayOutEntityEquipment packet = new PacketPlayOutEntityEquipment(entityId, Collections.singletonList(new Pair<>(EnumItemSlot.f, CraftItemStack.asNMSCopy(item))));
        connection.sendPacket(packet);
    }

    @Override
    public void applyHelmet(ItemStack helmet) {
        net.minecraft.world.item.ItemStack stack = CraftItemStack.asNMSCopy(helmet);
        // Both packets share the one NMS copy made from helmet, and they replace any packets
        // stored by an earlier call.
        this.primary = new PacketPlayOutEntityEquipment(entityId, Collections.singletonList(new Pair<>(EnumItemSlot.f, stack)));
        this.secondary = new PacketPlayOutSetSlot(0, 0, 5, stack);
    }
}
