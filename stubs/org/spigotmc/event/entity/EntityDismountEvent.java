// Stand-in for the server (Spigot API): an entity leaves its vehicle
package org.spigotmc.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityCancellableEvent;

public class EntityDismountEvent extends EntityCancellableEvent {
    private final Entity dismounted;

    public EntityDismountEvent(Entity what, Entity dismounted) { super(what); this.dismounted = dismounted; }
    public Entity getDismounted() { return dismounted; }
}
