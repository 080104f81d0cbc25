// Stand-in for the server (Bukkit API): a player dies
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent extends EntityEvent {
    public PlayerDeathEvent(Player player) { super(player); }
    @Override public Player getEntity() { return (Player) entity; }
}
