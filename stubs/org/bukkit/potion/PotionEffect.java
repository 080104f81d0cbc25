// Stand-in for the server (Bukkit API): a potion effect
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) { this.type = type; this.duration = duration; }
    public PotionEffectType getType() { return type; }
    public int getDuration() { return duration; }
}
