// Stand-in for the server (Bukkit API): a horse
package org.bukkit.entity;

import org.bukkit.inventory.HorseInventory;

public interface Horse extends LivingEntity {
    enum Color { WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN }

    HorseInventory getInventory();
    void setColor(Color color);
}
