// Stand-in for the server (Bukkit API): a sheep
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Sheep extends LivingEntity {
    void setBaby();
    DyeColor getColor();
    void setColor(DyeColor color);
}
