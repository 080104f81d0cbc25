// Stand-in for the server (Bukkit API): the display data of an item
package org.bukkit.inventory.meta;


public interface ItemMeta extends Cloneable {
    void setDisplayName(String name);
    ItemMeta clone();
}
