// Stand-in for the server (host runtime): the inventory and equipment of a host entity
package org.bukkit.craftbukkit.host;

import org.bukkit.Material;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HostInventory implements PlayerInventory, HorseInventory {
    private static final int HEAD = 39;
    private final ItemStack[] slots = new ItemStack[41];
    private int held;
    private ItemStack saddle;

    private static ItemStack copy(ItemStack item) { return item == null || item.getType().isAir() ? null : item.clone(); }
    @Override public ItemStack getItem(int slot) { return slots[slot]; }
    @Override public void setItem(int slot, ItemStack item) { slots[slot] = copy(item); }
    @Override public int getHeldItemSlot() { return held; }
    /**
     * Any slot number is stored as given, while Bukkit's player inventory throws
     * IllegalArgumentException for a held slot outside 0-8.
     */
    public void setHeldItemSlot(int slot) { held = slot; }
    public boolean addItem(ItemStack item) {
        for (int i = 0; i < 36; i++) if (slots[i] == null) { slots[i] = copy(item); return true; }
        return false;
    }
    @Override public ItemStack getItemInMainHand() { return slots[held] == null ? new ItemStack(Material.AIR) : slots[held]; }
    @Override public ItemStack getHelmet() { return slots[HEAD]; }
    @Override public void setHelmet(ItemStack item) { setItem(HEAD, item); }
    @Override public void setSaddle(ItemStack saddle) { this.saddle = copy(saddle); }
}
