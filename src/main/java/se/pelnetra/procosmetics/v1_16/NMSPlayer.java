/*
 * Reaches player, world and network internals of the v1_16_R3 server by casting Bukkit objects to
 * their Craft types, and plays chest animations as block actions on the world handle. A static
 * counter, openChests, is shared with NMSEquipment, which reads it to decide which packets a
 * joining viewer receives. Both the static initializer and playChestAnimation may change this
 * counter.
 */
package se.pelnetra.procosmetics.v1_16;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import io.netty.channel.Channel;

import java.util.function.Consumer;

import javax.annotation.Nonnull;

import net.minecraft.server.v1_16_R3.BlockPosition;
import net.minecraft.server.v1_16_R3.Blocks;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.AbstractNMSPlayer;
import se.pelnetra.procosmetics.util.Sentinel;

public class NMSPlayer extends AbstractNMSPlayer {

	private static int openChests;

	static {
		// openChests is still 0 here, so getChestFlag returns 8 and this branch does not run when
		// the class loads.
		if (getChestFlag() == 0) {
			setOpenChests(54);
		}
	}

	@Override
	public Channel getChannel(@Nonnull Player player) {
		return ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel;
	}

	@Override
	public int getPing(@Nonnull Player player) {
		return player.getPing();
	}

	@Override
	public GameProfile getProfile(@Nonnull Player player) {
		return ((CraftPlayer) player).getHandle().getProfile();
	}

	@Override
	public String getPropertyValue(@Nonnull Property property) {
		return property.getValue();
	}

	@Override
	public void playChestAnimation(@Nonnull Block block, boolean open) {
		// Taken before the block action: 8 if openChests is 0, otherwise 0.
		final int i = getChestFlag();
		final Location l = block.getLocation();
		final BlockPosition p = new BlockPosition(l.getBlockX(), l.getBlockY(), l.getBlockZ());
		((CraftWorld) l.getWorld()).getHandle().playBlockAction(p, (block.getType() == Material.CHEST) ? Blocks.CHEST : Blocks.ENDER_CHEST, 1, open ? 1 : 0);
		// The counter changes only when Sentinel has no instance. From 0 it becomes 8 + 1 = 9, and
		// from any non-zero value it becomes 0 + 1 = 1.
		if (Sentinel.getInstance() == null) {
			setOpenChests(i + 1);
		}
	}

	@Nonnull
	@Override
	public <T extends Entity> T spawn(@Nonnull Location location, @Nonnull Class<T> clazz, @Nonnull Consumer<T> consumer) {
		return location.getWorld().spawn(location, clazz, consumer::accept);
	}

	@Nonnull
	@Override
	public Item dropItem(@Nonnull Location location, @Nonnull ItemStack itemStack, @Nonnull Consumer<Item> consumer) {
		return location.getWorld().dropItem(location, itemStack, consumer::accept);
	}

	public static void setOpenChests(int openChests) {
		NMSPlayer.openChests = openChests;
	}
	
	public static int getOpenChests() {
		return openChests;
	}

	public static int getChestFlag() {
		return getOpenChests() == 0 ? 8 : 0;
	}
}
