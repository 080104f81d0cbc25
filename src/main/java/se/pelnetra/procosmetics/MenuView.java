package se.pelnetra.procosmetics;

/**
 * An inventory menu a user has open.
 */
public class MenuView {
}
