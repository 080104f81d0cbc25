/*
 * Reads, writes and checks string entries in an item's NBT tag compound for the v1_17_R1 server,
 * which uses the relocated net.minecraft packages. Each call works on the copy from asNMSCopy.
 * Only writeTag changes the Bukkit item, by copying the updated tag back as item meta.
 */
package se.pelnetra.procosmetics.v1_17;

import net.minecraft.nbt.NBTTagCompound;

import org.bukkit.craftbukkit.v1_17_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.util.NBTTagAccessor;

public class NBTItemStack extends NBTTagAccessor {

	@Override
	public void writeTag(ItemStack item, String key) {
		net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(item);
		// Without an existing tag the write starts from an empty compound.
		NBTTagCompound compound = nmsItemStack.hasTag() ? nmsItemStack.getTag() : new NBTTagCompound();
		
		compound.setString(key, key);
		// The tag is set on the copy returned by asNMSCopy, then copied back into the item.
		nmsItemStack.setTag(compound);
		item.setItemMeta(CraftItemStack.getItemMeta(nmsItemStack));
	}

	@Override
	public String readTag(ItemStack item, String key) {
		net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(item);
		NBTTagCompound compound = nmsItemStack.hasTag() ? nmsItemStack.getTag() : new NBTTagCompound();
		return compound.getString(key);
	}

	@Override
	public boolean hasTag(ItemStack item, String key) {
		net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(item);
		// An untagged item is checked against an empty compound, so hasTag answers false.
		NBTTagCompound compound = nmsItemStack.hasTag() ? nmsItemStack.getTag() : new NBTTagCompound();
		return compound.hasKey(key);
	}

}
