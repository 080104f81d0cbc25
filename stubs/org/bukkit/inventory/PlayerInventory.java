// Stand-in for the server (Bukkit API): a player's inventory
package org.bukkit.inventory;

public interface PlayerInventory extends EntityEquipment {
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack item);
    int getHeldItemSlot();
}
