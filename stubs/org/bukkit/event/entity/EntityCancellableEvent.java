// Stand-in for the server (Bukkit API): an entity event that can be cancelled (host helper base)
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public abstract class EntityCancellableEvent extends EntityEvent implements Cancellable {
    private boolean cancelled;

    protected EntityCancellableEvent(Entity entity) { super(entity); }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
