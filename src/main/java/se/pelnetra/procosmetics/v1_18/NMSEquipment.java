/*
 * Sends cosmetic equipment packets for one owner's entity. applyHelmet turns a Bukkit item into
 * two cached packets: an equipment packet for entityId and an inventory slot packet. onPlayerEnter
 * replays the packets that applyHelmet last stored. updatePlayer builds a fresh equipment packet
 * for one player and leaves the cache untouched.
 */
package se.pelnetra.procosmetics.v1_18;

import com.mojang.datafixers.util.Pair;

import java.util.Collections;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.PacketPlayOutEntityEquipment;
import net.minecraft.network.protocol.game.PacketPlayOutSetSlot;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.entity.EnumItemSlot;

import org.bukkit.craftbukkit.v1_18_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_18_R2.inventory.CraftItemStack;
import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.nms.NMSPacketSender;

public class NMSEquipment extends NMSPacketSender<Packet> {

  public NMSEquipment(Player owner, boolean plannedTask) {
    super(owner, plannedTask);
  }

  @Override
  public void onPlayerEnter(Player player) {
    int version = NBTItemStack.checkVersion();
    // A null player gets nothing. Any player other than the owner gets primary, and also gets
    // secondary only while checkVersion returns 0. The owner gets secondary alone. For example, a
    // non-owner while checkVersion returns 3 receives just the equipment packet.
    if (player != null) {
      PlayerConnection connection = ((CraftPlayer) player).getHandle().b;
      if (!player.getUniqueId().equals(ownerId)) {
        connection.a(primary);
        if (version != 0) {
          return;
        }
      }
      connection.a(this.secondary);
    }
  }

  @Override
  public void updatePlayer(Player player, org.bukkit.inventory.ItemStack itemStack) {
    ((CraftPlayer) player).getHandle().b.a(
        new PacketPlayOutEntityEquipment(entityId,
            Collections.singletonList(
                new Pair<>(EnumItemSlot.f, CraftItemStack.asNMSCopy(itemStack)))));

  }

  @Override
  public void applyHelmet(org.bukkit.inventory.ItemStack item) {
    net.minecraft.world.item.ItemStack stack = CraftItemStack.asNMSCopy(item);

    // Both packets wrap the same NMS copy of the item and replace any pair stored earlier.
    primary = new PacketPlayOutEntityEquipment(entityId,
        Collections.singletonList(new Pair<>(EnumItemSlot.f, stack)));

    // Inventory slot 5 is the helmet slot
    secondary = new PacketPlayOutSetSlot(0, 0, 5, stack);
  }
}
