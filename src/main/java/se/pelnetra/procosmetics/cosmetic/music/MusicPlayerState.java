package se.pelnetra.procosmetics.cosmetic.music;

import javax.annotation.Nullable;

import org.bukkit.Sound;

/**
 * The sound of one custom instrument: a vanilla sound and, where the resource pack has one, a custom sound.
 */
public class MusicPlayerState {

    private final Sound sound;
    private final String customSound;

    public MusicPlayerState(Sound sound, @Nullable String customSound) {
        this.sound = sound;
        this.customSound = customSound;
    }

    public Sound getSound() {
        return sound;
    }

    @Nullable
    public String getCustomSound() {
        return customSound;
    }
}
