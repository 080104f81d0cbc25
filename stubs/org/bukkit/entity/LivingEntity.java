// Stand-in for the server (Bukkit API): a living entity
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
    Location getEyeLocation();
    EntityEquipment getEquipment();
    void setCollidable(boolean collidable);
    void setRemoveWhenFarAway(boolean remove);
    boolean addPotionEffect(PotionEffect effect);
    void playHurtAnimation(float yaw);
    <T extends Projectile> T launchProjectile(Class<? extends T> projectile);
}
