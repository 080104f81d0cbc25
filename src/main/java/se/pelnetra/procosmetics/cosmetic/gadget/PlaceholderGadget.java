/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

public class PlaceholderGadget {
}
