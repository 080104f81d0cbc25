// Stand-in for the server (Bukkit API): an entity is about to explode
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class ExplosionPrimeEvent extends EntityCancellableEvent {
    private final float radius;

    public ExplosionPrimeEvent(Entity what, float radius, boolean fire) { super(what); this.radius = radius; }
    public float getRadius() { return radius; }
}
