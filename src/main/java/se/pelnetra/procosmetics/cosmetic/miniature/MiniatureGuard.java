/*
 * Exposes a shared static int through getState; it starts at zero.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

public final class MiniatureGuard {

    private static int state;

    private MiniatureGuard() {
    }

    public static int getState() {
        return state;
    }
}
