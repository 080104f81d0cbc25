package se.pelnetra.procosmetics.cosmetic.music;

/**
 * The kind of a music cosmetic.
 */
public class MusicCosmeticType {
}
