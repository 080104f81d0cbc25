/*
 * An empty class with no fields or methods.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

public class GadgetPlaceholder {}
