/*
 * Holds one static int array, null until setFlags stores one; getFlags returns that same array.
 */
package se.pelnetra.procosmetics;

public final class ControlFlags {

    private static int[] flags;

    private ControlFlags() {
    }

    public static int[] getFlags() {
        return flags;
    }

    public static void setFlags(int[] value) {
        flags = value;
    }
}
