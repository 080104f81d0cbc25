// Stand-in for the server (Bukkit API): a fishing hook
package org.bukkit.entity;

public interface FishHook extends Projectile {
}
