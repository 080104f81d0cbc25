package se.pelnetra.procosmetics.cosmetic.music;

/**
 * How the notes of a music cosmetic are played.
 */
public class SoundSettings {
}
