// Stand-in for the server (Bukkit API): a thrown snowball
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Snowball extends Projectile {
    ItemStack getItem();
    void setItem(ItemStack item);
}
