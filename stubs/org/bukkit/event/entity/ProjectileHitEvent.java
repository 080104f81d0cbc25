// Stand-in for the server (Bukkit API): a projectile hits a block or an entity
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;

public class ProjectileHitEvent extends EntityCancellableEvent {
    private final Entity hitEntity;

    public ProjectileHitEvent(Projectile projectile, Entity hitEntity) { super(projectile); this.hitEntity = hitEntity; }
    @Override public Projectile getEntity() { return (Projectile) entity; }
    public Entity getHitEntity() { return hitEntity; }
}
