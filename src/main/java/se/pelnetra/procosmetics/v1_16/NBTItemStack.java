package se.pelnetra.procosmetics.v1_16;

import net.minecraft.server.v1_16_R3.NBTTagCompound;

import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.util.NBTTagAccessor;

public class NBTItemStack extends NBTTagAccessor {

	@Override
	public void writeTag(ItemStack item, String s) {
		net.minecraft.server.v1_16_R3.ItemStack s2 = CraftItemStack.asNMSCopy(item);
		// Items with no tag get a fresh empty compound, so the steps below never need a null
		// check.
		NBTTagCompound t = s2.hasTag() ? s2.getTag() : new NBTTagCompound();
		
		// The key is written as its own value.
		t.setString(s, s);
		// The tag is set on the copy returned by asNMSCopy, then copied back into the item.
		s2.setTag(t);
		item.setItemMeta(CraftItemStack.getItemMeta(s2));
	}


	@Override
	public String readTag(ItemStack item, String s) {
		net.minecraft.server.v1_16_R3.ItemStack s2 = CraftItemStack.asNMSCopy(item);
		NBTTagCompound t = s2.hasTag() ? s2.getTag() : new NBTTagCompound();
		// A missing key reads back as an empty string.
		return t.getString(s);
	}


	@Override
	public boolean hasTag(ItemStack item, String s) {
		net.minecraft.server.v1_16_R3.ItemStack s2 = CraftItemStack.asNMSCopy(item);
		NBTTagCompound t = s2.hasTag() ? s2.getTag() : new NBTTagCompound();
		return t.hasKey(s);
	}

}
