// Stand-in for the server (Bukkit API): a projectile
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile extends Entity {
    void setShooter(ProjectileSource source);
}
