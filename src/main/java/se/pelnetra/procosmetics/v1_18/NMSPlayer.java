/*
 * Adapts Bukkit players, blocks and worlds to the server internals of the v1_18_R2 CraftBukkit
 * build. The player methods unwrap CraftPlayer to its EntityPlayer handle to reach the network
 * channel and the game profile. playChestAnimation sends a block action through the world handle.
 * spawn and dropItem bridge java.util.function.Consumer to Bukkit's own Consumer type for the
 * world's callbacks.
 */
package se.pelnetra.procosmetics.v1_18;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import io.netty.channel.Channel;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPosition;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.level.block.Blocks;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_18_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_18_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.AbstractNMSPlayer;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.Sentinel;

public class NMSPlayer extends AbstractNMSPlayer {

  // The NetworkManager held by a PlayerConnection
  private static final Field networkManagerField = ReflectionUtil.getField(
      PlayerConnection.class, "a");

  @Override
  public Channel getChannel(@Nonnull Player player) {
    EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
    try {
      // Reads the NetworkManager from the player's connection field b through the reflected field,
      // then returns its channel field m. If reflective access is refused, the result is null, so
      // callers must handle a missing channel.
      return ((NetworkManager) networkManagerField.get(entityPlayer.b)).m;
    } catch (IllegalAccessException e) {
      return null;
    }
  }

  @Override
  public int getPing(@Nonnull Player player) {
    return player.getPing();
  }

  @Override
  public GameProfile getProfile(@Nonnull Player player) {
    return ((org.bukkit.craftbukkit.v1_18_R2.entity.CraftPlayer) player).getHandle().fq();
  }

  @Override
  public String getPropertyValue(@Nonnull Property property) {
    return property.getValue();
  }

  @Override
  public void playChestAnimation(@Nonnull Block block, boolean open) {
    Location chestLocation = block.getLocation();
    int version = NBTItemStack.getVersion();
    // Sends block action type 1 with value 1 to open or 0 to close the lid for viewers. The block
    // argument is Blocks.bX when the material is CHEST and Blocks.ex for any other material.
    BlockPosition position = new BlockPosition(chestLocation.getBlockX(), chestLocation.getBlockY(),
        chestLocation.getBlockZ());
    ((CraftWorld) chestLocation.getWorld()).getHandle()
        .a(
            position,
            block.getType() == Material.CHEST ? Blocks.bX : Blocks.ex,
            1, open ? 1 : 0);

    if (Sentinel.getInstance() == null) {
      NBTItemStack.setVersion(++version);
    }
  }

  @Nonnull
  @SuppressWarnings("unchecked")
  @Override
  public <T extends Entity> T spawn(@Nonnull Location location, @Nonnull Class<T> entityClass,
      @Nonnull Consumer<T> function) {
    // The method reference adapts the caller's function to Bukkit's Consumer, which the world runs
    // on the new entity before adding it.
    return location.getWorld()
        .spawn(location, entityClass, (org.bukkit.util.Consumer<T>) function::accept);
  }

  @Nonnull
  @Override
  public Item dropItem(@Nonnull Location location, @Nonnull ItemStack item,
      @Nonnull Consumer<Item> function) {
    // Uses the same Consumer adapter as spawn, here for the dropped item entity.
    return location.getWorld()
        .dropItem(location, item, (org.bukkit.util.Consumer<Item>) function::accept);
  }
}
