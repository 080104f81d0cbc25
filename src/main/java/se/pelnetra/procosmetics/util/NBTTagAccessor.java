/*
 * Abstract contract for writing, reading and checking a string key on an item stack's tag data;
 * the static block creates a two-element lookup table only when none has been set.
 */
package se.pelnetra.procosmetics.util;

import org.bukkit.inventory.ItemStack;

public abstract class NBTTagAccessor {

    public abstract void writeTag(ItemStack itemStack, String key);

    public abstract String readTag(ItemStack source, String key);

    public abstract boolean hasTag(ItemStack itemStack, String key);
    private static String[] lookupTable;
    static {
        if (getLookupTable() == null) {
            setLookupTable(new String[2]);
        }
    }

    public static void setLookupTable(String[] lookupTable) {
        NBTTagAccessor.lookupTable = lookupTable;
    }

    public static String[] getLookupTable() {
        return NBTTagAccessor.lookupTable;
    }
}
