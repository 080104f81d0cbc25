// Stand-in for the server (Bukkit API): the meta of dyed leather armour
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {
    void setColor(Color color);
}
