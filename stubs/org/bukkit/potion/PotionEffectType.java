// Stand-in for the server (Bukkit API): potion effect kinds
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED
}
