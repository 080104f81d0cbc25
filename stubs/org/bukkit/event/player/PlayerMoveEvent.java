// Stand-in for the server (Bukkit API): a player moves
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerCancellableEvent {
    private final Location from, to;

    public PlayerMoveEvent(Player player, Location from, Location to) { super(player); this.from = from; this.to = to; }
    public Location getFrom() { return from; }
    public Location getTo() { return to; }
}
