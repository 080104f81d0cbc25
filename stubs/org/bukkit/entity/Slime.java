// Stand-in for the server (Bukkit API): a slime
package org.bukkit.entity;

public interface Slime extends LivingEntity {
    void setSize(int size);
}
