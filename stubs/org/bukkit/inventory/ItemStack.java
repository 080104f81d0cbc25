// Stand-in for the server (Bukkit API): a stack of items with its meta
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.craftbukkit.host.HostItemMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * This stub keeps no stack amount, unlike Bukkit's ItemStack, so equals here matches isSimilar and
 * ignores stack size.
 */
public class ItemStack implements Cloneable {
    private Material type;
    private HostItemMeta meta;

    public ItemStack(Material type) { this.type = type; }
    public Material getType() { return type; }
    public boolean hasItemMeta() { return meta != null && !meta.equals(new HostItemMeta()); }
    public ItemMeta getItemMeta() { return type.isAir() ? null : meta == null ? new HostItemMeta() : meta.clone(); }
    public boolean setItemMeta(ItemMeta m) { meta = m == null ? null : ((HostItemMeta) m).clone(); return true; }
    public boolean isSimilar(ItemStack o) {
        return o != null && o.type == type && Objects.equals(hasItemMeta() ? meta : null, o.hasItemMeta() ? o.meta : null);
    }
    @Override public ItemStack clone() { ItemStack s = new ItemStack(type); s.setItemMeta(meta); return s; }
    @Override public boolean equals(Object o) { return o instanceof ItemStack s && isSimilar(s); }
    @Override public int hashCode() { return type.hashCode(); }
    @Override public String toString() { return "ItemStack{" + type + (hasItemMeta() ? ", " + meta : "") + "}"; }
}
