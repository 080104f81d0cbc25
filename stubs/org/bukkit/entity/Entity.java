// Stand-in for the server (Bukkit API): an entity
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
    int getEntityId();
    UUID getUniqueId();
    EntityType getType();
    String getName();
    World getWorld();
    Location getLocation();
    Location getLocation(Location loc);
    Vector getVelocity();
    void setVelocity(Vector velocity);
    boolean teleport(Location location);
    boolean isOnGround();
    boolean isValid();
    void remove();
    int getTicksLived();
    List<Entity> getPassengers();
    @Deprecated Entity getPassenger();
    boolean addPassenger(Entity passenger);
    boolean eject();
    Entity getVehicle();
    void setPersistent(boolean persistent);
    void setInvulnerable(boolean invulnerable);
    void setGravity(boolean gravity);
    void setVisualFire(boolean fire);
    void playEffect(EntityEffect effect);
}
