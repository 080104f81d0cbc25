/*
 * Implements the tag accessor without storing anything: writeTag does nothing and hasTag always
 * reports no tag. A static flag records whether tags count as supported.
 */
package se.pelnetra.procosmetics.v1_20;

import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.util.NBTTagAccessor;

public class NBTItemStack extends NBTTagAccessor {

    private static boolean nbtSupported;

    @Override
    public void writeTag(ItemStack item, String key) {
        // unsupported
    }

    @Override
    public String readTag(ItemStack item, String key) {
        return "";
    }

    @Override
    public boolean hasTag(ItemStack item, String key) {
        return false;
    }

    public static void setSupported(boolean supported) {
        nbtSupported = supported;
    }

    public static boolean isSupported() {
        return nbtSupported;
    }

    static {
        // The flag starts false when the class loads, so needsInitialization returns true here and
        // the flag stays false until setSupported is called.
        if (!needsInitialization()) {
            setSupported(true);
        }
    }

    public static boolean needsInitialization() {
        if (!isSupported()) {
            return true;
        }
        return false;
    }

}
