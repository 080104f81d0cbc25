// Stand-in for the server (Bukkit API): a wither skull
package org.bukkit.entity;

public interface WitherSkull extends Fireball {
    void setCharged(boolean charged);
}
