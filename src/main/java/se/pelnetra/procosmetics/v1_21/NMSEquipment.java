/*
 * Shows a helmet to players with two different packets: other players get an entity equipment
 * packet for the owner's entity, and the owner gets a slot packet. applyHelmet builds and caches
 * both, onPlayerEnter sends the right one to a newly arrived player, and updatePlayer sends a
 * fresh helmet packet.
 */
package se.pelnetra.procosmetics.v1_21;

import com.mojang.datafixers.util.Pair;

import java.util.Collections;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.PacketPlayOutEntityEquipment;
import net.minecraft.network.protocol.game.PacketPlayOutSetSlot;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.entity.EnumItemSlot;

import org.bukkit.craftbukkit.v1_21_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_21_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.NMSPacketSender;

public class NMSEquipment extends NMSPacketSender<Packet> {

    public NMSEquipment(Player owner, boolean plannedTask) {
        super(owner, plannedTask);
    }

    @Override
    public void onPlayerEnter(Player player) {
        // A null player is ignored.
        if (player == null) {
            return;
        }

        PlayerConnection connection = ((CraftPlayer) player).getHandle().c;

        // Other players see the equipment packet, the owner gets the slot packet
        if (!player.getUniqueId().equals(ownerId)) {
            connection.b(primary);
            return;
        }
        connection.b(secondary);
    }

    /**
     * Always sends an equipment packet, also to the owner, and leaves the cached packets
     * unchanged.
     */
    @Override
    public void updatePlayer(Player player, ItemStack itemStack) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().c;

        Pair<EnumItemSlot, net.minecraft.world.item.ItemStack> pair = new Pair<>(
                EnumItemSlot.f, CraftItemStack.asNMSCopy(itemStack)
        );

        connection.b(new PacketPlayOutEntityEquipment(entityId, Collections.singletonList(pair)));
    }

    @Override
    public void applyHelmet(ItemStack helmet) {
        net.minecraft.world.item.ItemStack nmsHelmet = CraftItemStack.asNMSCopy(helmet);

        // applyHelmet must run before onPlayerEnter, since that method sends these cached packets.
        this.primary = new PacketPlayOutEntityEquipment(
                entityId, Collections.singletonList(new Pair<>(EnumItemSlot.f, nmsHelmet))
        );

        this.secondary = new PacketPlayOutSetSlot(0, 0, 5, nmsHelmet);
    }
}
