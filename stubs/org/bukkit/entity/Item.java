// Stand-in for the server (Bukkit API): a dropped item
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
    ItemStack getItemStack();
    void setItemStack(ItemStack stack);
    void setPickupDelay(int delay);
}
