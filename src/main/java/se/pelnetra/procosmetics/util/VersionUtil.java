package se.pelnetra.procosmetics.util;

import org.bukkit.Bukkit;

/**
 * Compares the running server's version with the covered versions.
 */
public final class VersionUtil {

    private VersionUtil() {
    }

    /**
     * The minor number of the running server's version, e.g. 21 for "1.21.1-R0.1-SNAPSHOT".
     */
    public static int getMinor() {
        return Integer.parseInt(Bukkit.getBukkitVersion().split("[.-]")[1]);
    }

    public static boolean isAtLeast(McVersion version) {
        return getMinor() >= version.getMinor();
    }

    public static boolean isBefore(McVersion version) {
        return getMinor() < version.getMinor();
    }
}
