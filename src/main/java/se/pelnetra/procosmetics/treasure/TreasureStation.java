package se.pelnetra.procosmetics.treasure;

/**
 * A place where treasure chests are opened.
 */
public class TreasureStation {
}
