/*
 * Subclasses supply only a name, while the enabled flag is static and shared, so setting it
 * through any feature changes it for all of them.
 */
package se.pelnetra.procosmetics;

public abstract class ToggleFeature {

    private static boolean enabled;

    static {
        if (isEnabled()) {
            setEnabled(true);
        }
    }

    public abstract String getName();

    public static void setEnabled(boolean enabled) {
        ToggleFeature.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDisabled() {
        return !isEnabled();
    }

}
