// Stand-in for the server (CraftBukkit 1.16): converts items between the API and the 1.16 internals.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.Map;

import net.minecraft.server.v1_16_R3.NBTTagCompound;

import org.bukkit.craftbukkit.host.HostItemMeta;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class CraftItemStack {

	private CraftItemStack() {
	}

	public static net.minecraft.server.v1_16_R3.ItemStack asNMSCopy(ItemStack item) {
		if (item == null) {
			// CraftBukkit returns its shared empty stack for null; this stub builds a new stack
			// with no type or meta.
			return new net.minecraft.server.v1_16_R3.ItemStack(null, null);
		}
		ItemMeta meta = item.getItemMeta();
		net.minecraft.server.v1_16_R3.ItemStack copy = new net.minecraft.server.v1_16_R3.ItemStack(item.getType(), meta);
		if (meta instanceof HostItemMeta m && !m.getTags().isEmpty()) {
			NBTTagCompound tag = new NBTTagCompound();
			m.getTags().forEach(tag::setString);
			copy.setTag(tag);
		}
		return copy;
	}

	public static ItemMeta getItemMeta(net.minecraft.server.v1_16_R3.ItemStack item) {
		ItemMeta meta = item.meta == null ? null : item.meta.clone();
		if (meta instanceof HostItemMeta m) {
			Map<String, String> tags = m.getTags();
			tags.clear();
			NBTTagCompound tag = item.getTag();
			if (tag != null) {
				for (String key : tag.getKeys()) {
					tags.put(key, tag.getString(key));
				}
			}
		}
		return meta;
	}
}
