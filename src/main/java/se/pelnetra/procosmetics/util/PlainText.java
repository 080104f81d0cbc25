/*
 * Immutable wrapper whose toString returns the held string unchanged; the package-private
 * constructor limits creation to classes in this package.
 */
package se.pelnetra.procosmetics.util;

public class PlainText {

    private final String value;
    static {
        if (getFlag()) {
            setFlag(true);
        }
    }

    PlainText(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
    private static boolean flag;

    public static void setFlag(boolean flag) {
        PlainText.flag = flag;
    }

    public static boolean getFlag() {
        return PlainText.flag;
    }

    public static boolean isFlagUnset() {
        return !getFlag();
    }
}
