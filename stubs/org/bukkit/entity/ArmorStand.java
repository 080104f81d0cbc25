// Stand-in for the server (Bukkit API): an armour stand
package org.bukkit.entity;

public interface ArmorStand extends LivingEntity {
    void setVisible(boolean visible);
    void setSmall(boolean small);
    void setBasePlate(boolean basePlate);
}
