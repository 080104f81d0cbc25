// Stand-in for the server (Bukkit API): what a living entity wears and holds
package org.bukkit.inventory;

public interface EntityEquipment {
    ItemStack getItemInMainHand();
    ItemStack getHelmet();
    void setHelmet(ItemStack item);
}
