package se.pelnetra.procosmetics.cosmetic.music;

/**
 * The custom instruments of a music cosmetic, indexed from {@link MusicSoundUtil#getCustomOffset()}.
 */
public class MusicCosmeticData {

    private final MusicPlayerState[] states;

    public MusicCosmeticData(MusicPlayerState... states) {
        this.states = states;
    }

    public MusicPlayerState[] getStates() {
        return states;
    }
}
