// Stand-in for the server (Bukkit API): an entity takes damage
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityCancellableEvent {
    /**
     * Only six of Bukkit's damage causes are present.
     */
    public enum DamageCause { ENTITY_ATTACK, PROJECTILE, FALL, SUFFOCATION, ENTITY_EXPLOSION, VOID }

    private final DamageCause cause;
    private double damage;

    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) { super(damagee); this.cause = cause; this.damage = damage; }
    public DamageCause getCause() { return cause; }
    public double getDamage() { return damage; }
}
