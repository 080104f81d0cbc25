/*
 * Builds an item through chained setters on a clone of the starting stack, so the caller's stack
 * is left alone. Each setter reads the item meta, changes it and writes it back with setItemMeta,
 * because getItemMeta hands out a copy.
 */
package se.pelnetra.procosmetics.util;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Builds an item step by step. It works on its own copy of the item it starts from.
 */
public class ItemBuilder {

    private final ItemStack itemStack;

    public ItemBuilder(Material material) {
        this(new ItemStack(material));
    }

    public ItemBuilder(ItemStack itemStack) {
        this.itemStack = itemStack.clone();
    }

    public ItemBuilder setLeatherArmorColor(Color color) {
        // The cast throws ClassCastException unless the item's meta is a LeatherArmorMeta, as for
        // leather armour.
        LeatherArmorMeta meta = (LeatherArmorMeta) itemStack.getItemMeta();
        meta.setColor(color);
        itemStack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder setDisplayName(String name) {
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(name);
        itemStack.setItemMeta(meta);
        return this;
    }

    /**
     * The builder's own stack is returned, so setters called afterwards still change a stack
     * already handed out.
     */
    public ItemStack getItemStack() {
        return itemStack;
    }
}
