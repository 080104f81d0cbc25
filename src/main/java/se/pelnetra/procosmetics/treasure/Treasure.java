package se.pelnetra.procosmetics.treasure;

/**
 * A kind of treasure chest, opened with its keys.
 */
public class Treasure {
}
