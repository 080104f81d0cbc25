// Stand-in for the server (Bukkit API): a horse's inventory
package org.bukkit.inventory;

public interface HorseInventory {
    void setSaddle(ItemStack saddle);
}
