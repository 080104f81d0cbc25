// Stand-in for the server (CraftBukkit 1.17): converts items; the internal tag holds the meta's string tags.
package org.bukkit.craftbukkit.v1_17_R1.inventory;

import net.minecraft.nbt.NBTTagCompound;

import org.bukkit.craftbukkit.host.HostItemMeta;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftItemStack {
	protected CraftItemStack() {}

	public static net.minecraft.world.item.ItemStack asNMSCopy(ItemStack item) {
		ItemMeta meta = item == null ? null : item.getItemMeta();
		// A null item gives a new stack with no type, where CraftBukkit returns the shared empty
		// stack.
		net.minecraft.world.item.ItemStack copy = new net.minecraft.world.item.ItemStack(item == null ? null : item.getType(), meta);
		if (meta instanceof HostItemMeta m && !m.getTags().isEmpty()) {
			NBTTagCompound tag = new NBTTagCompound();
			m.getTags().forEach(tag::setString);
			copy.setTag(tag);
		}
		return copy;
	}

	public static ItemMeta getItemMeta(net.minecraft.world.item.ItemStack item) {
		ItemMeta meta = item.meta == null ? null : item.meta.clone();
		if (meta instanceof HostItemMeta m) {
			m.getTags().clear();
			if (item.hasTag()) item.getTag().getKeys().forEach(k -> m.getTags().put(k, item.getTag().getString(k)));
		}
		return meta;
	}
}
