/*
 * Declares an empty public class with no fields, methods or supertype.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

public class EmptyGadget {
}
