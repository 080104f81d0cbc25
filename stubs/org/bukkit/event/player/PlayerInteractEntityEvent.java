// Stand-in for the server (Bukkit API): a player right-clicks an entity
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerInteractEntityEvent extends PlayerCancellableEvent {
    protected Entity clicked;

    public PlayerInteractEntityEvent(Player who, Entity clicked) { super(who); this.clicked = clicked; }
    public Entity getRightClicked() { return clicked; }
}
