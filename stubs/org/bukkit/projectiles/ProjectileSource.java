// Stand-in for the server (Bukkit API): what can shoot a projectile
package org.bukkit.projectiles;

public interface ProjectileSource {
}
