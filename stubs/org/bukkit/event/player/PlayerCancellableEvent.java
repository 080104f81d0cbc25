// Stand-in for the server (Bukkit API): a player event that can be cancelled (host helper base)
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public abstract class PlayerCancellableEvent extends PlayerEvent implements Cancellable {
    private boolean cancelled;

    protected PlayerCancellableEvent(Player player) { super(player); }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
