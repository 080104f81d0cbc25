package se.pelnetra.procosmetics.util;

/**
 * The server versions the adapters cover. Each name is also the package of that version's
 * adapters.
 */
public enum McVersion {

    v1_16(16),
    v1_17(17),
    v1_18(18),
    v1_19(19),
    v1_20(20),
    v1_21(21);

    private final int minor;

    McVersion(int minor) {
        this.minor = minor;
    }

    public int getMinor() {
        return minor;
    }
}
