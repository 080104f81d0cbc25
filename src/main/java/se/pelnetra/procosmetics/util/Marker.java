/*
 * Holds one static array, replaced whole by each call to mark.
 */
package se.pelnetra.procosmetics.util;

public final class Marker {

    private static Marker[] marks;

    private Marker() {
    }

    public static void mark(Marker[] value) {
        marks = value;
    }
}
