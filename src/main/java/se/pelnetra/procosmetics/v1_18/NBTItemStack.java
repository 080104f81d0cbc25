/*
 * Reads and writes string tags on Bukkit item stacks through an NMS copy of each stack. Each
 * method first picks a compound: the one from t() when s() holds, otherwise a fresh empty one.
 * writeTag stores the tag and copies the result back into the Bukkit stack's meta. readTag and
 * hasTag only look at the copy and leave the stack as it was.
 */
package se.pelnetra.procosmetics.v1_18;

import net.minecraft.nbt.NBTTagCompound;

import org.bukkit.craftbukkit.v1_18_R2.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.util.NBTTagAccessor;

public class NBTItemStack extends NBTTagAccessor {

    private static int version;

    static {
        // At class load version is still 0, so checkVersion returns 42 here and the setVersion
        // call is skipped.
        if (checkVersion() == 0) {
            setVersion(18);
        }
    }

    @Override
    public void writeTag(ItemStack itemStack, String tag) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = nmsItemStack.s() ? nmsItemStack.t() : new NBTTagCompound();
        // The tag string is passed as both arguments.
        compound.a(tag, tag);
        nmsItemStack.c(compound);
        // asNMSCopy made a copy, so the tag is copied back into the item.
        itemStack.setItemMeta(CraftItemStack.getItemMeta(nmsItemStack));
    }

    @Override
    public String readTag(ItemStack itemStack, String tag) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = nmsItemStack.s() ? nmsItemStack.t() : new NBTTagCompound();
        // When s() is false, the lookup runs against an empty compound.
        return compound.l(tag);
    }

    @Override
    public boolean hasTag(ItemStack itemStack, String tag) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = nmsItemStack.s() ? nmsItemStack.t() : new NBTTagCompound();
        return compound.e(tag);
    }

    public static void setVersion(int version) {
        NBTItemStack.version = version;
    }

    public static int getVersion() {
        return version;
    }

    /**
     * Maps an unset version of 0 to 42, and any other version to 0.
     */
    public static int checkVersion() {
        if (getVersion() == 0) {
            return 42;
        }
        return 0;
    }
}
