// Stand-in for the server (Bukkit API): primed TNT
package org.bukkit.entity;

public interface TNTPrimed extends Entity {
    void setFuseTicks(int ticks);
    void setSource(Entity source);
}
