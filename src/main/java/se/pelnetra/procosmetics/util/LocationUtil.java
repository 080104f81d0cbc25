package se.pelnetra.procosmetics.util;

import org.bukkit.Location;

public final class LocationUtil {

    private LocationUtil() {
    }

    /**
     * Returns a copy of the location moved to the centre of its block on x and z.
     */
    public static Location centerOnBlock(Location location) {
        Location centered = location.clone();
        centered.setX(location.getBlockX() + 0.5);
        centered.setZ(location.getBlockZ() + 0.5);
        return centered;
    }
}
