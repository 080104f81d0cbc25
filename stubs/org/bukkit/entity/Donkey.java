// Stand-in for the server (Bukkit API): a donkey
package org.bukkit.entity;

public interface Donkey extends LivingEntity {
    void setCarryingChest(boolean chest);
}
