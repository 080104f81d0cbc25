package se.pelnetra.procosmetics.util;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Items used as icons by the menus and some cosmetics.
 */
public enum MenuIcon {

    LEFT_ARROW(Material.ARROW),
    RIGHT_ARROW(Material.SPECTRAL_ARROW),
    GREEN_PRESENT(Material.LIME_CONCRETE),
    EGG_BASKET(Material.EGG);

    private final Material material;

    MenuIcon(Material material) {
        this.material = material;
    }

    public ItemStack getItemStack() {
        return new ItemStack(material);
    }
}
