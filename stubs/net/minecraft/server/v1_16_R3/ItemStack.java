// Stand-in for the server (Minecraft 1.16 internals): an item stack; its tag holds the item's string tags.
package net.minecraft.server.v1_16_R3;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	public final Material type;
	public final ItemMeta meta;
	private NBTTagCompound tag;

	public ItemStack(Material type, ItemMeta meta) {
		this.type = type;
		this.meta = meta;
	}

	public boolean hasTag() {
		return tag != null;
	}

	public NBTTagCompound getTag() {
		return tag;
	}

	public void setTag(NBTTagCompound tag) {
		this.tag = tag;
	}

	@Override
	public String toString() {
		return type + (tag == null ? "" : tag.toString());
	}
}
