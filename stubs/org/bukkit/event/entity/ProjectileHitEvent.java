// Stand-in for the server (Bukkit API): a projectile hits a block or an entity
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;

public class ProjectileHitEvent extends EntityCancellableEvent {
    public ProjectileHitEvent(Projectile projectile) { super(projectile); }
    @Override public Projectile getEntity() { return (Projectile) entity; }
}
