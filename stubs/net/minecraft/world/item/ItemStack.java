// Stand-in for the server (Minecraft 1.17-1.21 internals): an item stack; its tag holds the item's string tags (1.17 names and the 1.18 one-letter names).
package net.minecraft.world.item;

import net.minecraft.nbt.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	public final Material type;
	public final ItemMeta meta;
	private NBTTagCompound tag;

	public ItemStack(Material type, ItemMeta meta) { this.type = type; this.meta = meta; }
	public boolean hasTag() { return tag != null; }
	public NBTTagCompound getTag() { return tag; }
	public void setTag(NBTTagCompound tag) { this.tag = tag; }
	public boolean s() { return hasTag(); }
	public NBTTagCompound t() { return tag; }
	public void c(NBTTagCompound tag) { setTag(tag); }
	@Override public String toString() { return type + (tag == null ? "" : tag.toString()); }
}
