/*
 * Holds one static string, null until setState is first called; each later call replaces it.
 */
package se.pelnetra.procosmetics.util;

public final class StateHolder {

    private static String state;

    private StateHolder() {
    }

    public static String getState() {
        return state;
    }

    public static void setState(String value) {
        state = value;
    }
}
