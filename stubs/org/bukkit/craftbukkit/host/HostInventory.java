// Stand-in for the server (host runtime): the inventory and equipment of a host entity
package org.bukkit.craftbukkit.host;

import org.bukkit.Material;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HostInventory implements PlayerInventory, HorseInventory {
    private static final int BOOTS = 36, LEGS = 37, CHEST = 38, HEAD = 39;
    private final ItemStack[] slots = new ItemStack[41];
    private int held;
    private ItemStack saddle;

    private static ItemStack copy(ItemStack item) { return item == null || item.getType().isAir() ? null : item.clone(); }
    @Override public ItemStack getItem(int slot) { return slots[slot]; }
    @Override public void setItem(int slot, ItemStack item) { slots[slot] = copy(item); }
    @Override public int getHeldItemSlot() { return held; }
    @Override public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        held = slot;
    }
    public boolean addItem(ItemStack item) {
        for (int i = 0; i < 36; i++) if (slots[i] == null) { slots[i] = copy(item); return true; }
        return false;
    }
    @Override public ItemStack getItemInMainHand() { return slots[held] == null ? new ItemStack(Material.AIR) : slots[held]; }
    @Override public ItemStack getHelmet() { return slots[HEAD]; }
    @Override public void setHelmet(ItemStack item) { setItem(HEAD, item); }
    public ItemStack getChestplate() { return slots[CHEST]; }
    @Override public void setChestplate(ItemStack item) { setItem(CHEST, item); }
    public ItemStack getLeggings() { return slots[LEGS]; }
    @Override public void setLeggings(ItemStack item) { setItem(LEGS, item); }
    public ItemStack getBoots() { return slots[BOOTS]; }
    @Override public void setBoots(ItemStack item) { setItem(BOOTS, item); }
    public ItemStack getSaddle() { return saddle; }
    @Override public void setSaddle(ItemStack saddle) { this.saddle = copy(saddle); }
}
