// Stand-in for the server (Bukkit API): a dead player respawns
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
    private final Location respawn;

    public PlayerRespawnEvent(Player player, Location respawn) { super(player); this.respawn = respawn; }
    public Location getRespawnLocation() { return respawn; }
}
