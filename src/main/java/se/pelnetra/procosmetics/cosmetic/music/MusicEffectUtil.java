/*
 * Plays a note sound to one player only, at the given location with the given volume and pitch;
 * play takes a Bukkit Sound, while playCustom takes a sound name, such as one from a resource
 * pack.
 */
package se.pelnetra.procosmetics.cosmetic.music;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public final class MusicEffectUtil {

    private MusicEffectUtil() {
    }

    public static void play(Player player, Location location, Sound sound, SoundSettings settings, float volume, float pitch, float delay) {
        player.playSound(location, sound, volume, pitch);
    }

    public static void playCustom(Player player, Location location, String sound, SoundSettings settings, float volume, float pitch, float delay) {
        player.playSound(location, sound, volume, pitch);
    }
}
