package se.pelnetra.procosmetics.cosmetic.music;

import org.bukkit.Material;

public final class MusicNoteUtil {

    private MusicNoteUtil() {
    }

    /**
     * @return the pitch of the note: 0.5 for note 0, 1 for note 12, 2 for note 24
     */
    public static float getPitch(MusicTypeUtil instrument) {
        return (float) Math.pow(2.0, (instrument.getNote() - 12) / 12.0);
    }

    /**
     * @return the pitch of a fading note, an octave below the note
     */
    public static float getFadedPitch(MusicTypeUtil instrument) {
        return getPitch(instrument) / 2.0F;
    }

    /**
     * @return whether the block gives the instrument a sound of its own
     */
    public static boolean hasBlock(Material material, byte data) {
        return MusicSoundUtil.BLOCK_SOUNDS.containsKey(material);
    }
}
