// Stand-in for the server (Bukkit API): a player moves
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerCancellableEvent {
    private final Location to;

    public PlayerMoveEvent(Player player, Location to) { super(player); this.to = to; }
    public Location getTo() { return to; }
}
