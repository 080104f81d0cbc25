// Stand-in for the server (Bukkit API): entity status effect kinds
package org.bukkit;

public enum EntityEffect {
    HURT
}
