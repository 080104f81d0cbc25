package se.pelnetra.procosmetics.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;

/**
 * An effect that shows a structure of blocks around a location and puts the real blocks back later.
 *
 * @param <T> the kind of the changed places
 */
public abstract class AbstractEffect<T> {

    private static final BlockFace[] FACES = {BlockFace.SOUTH, BlockFace.WEST, BlockFace.NORTH, BlockFace.EAST};

    protected final EffectContext structure;
    protected final Tracker<T> blockTracker = new Tracker<>();
    protected final List<T> changedBlocks = new ArrayList<>();

    protected AbstractEffect(EffectContext structure) {
        this.structure = structure;
    }

    /**
     * Shows the structure around the location, turned to its yaw.
     *
     * @return the rotation used, in radians
     */
    public abstract double displayAround(Location location);

    public abstract void restoreBlocks();

    /**
     * @return the rotation around Y, in radians, that turns the structure to the location's yaw
     */
    public double getRotation(Location location) {
        return -Math.toRadians(location.getYaw());
    }

    /**
     * Turns directional block data to face the way the yaw looks.
     */
    public void rotateBlockData(BlockData blockData, float yaw) {
        if (blockData instanceof Directional directional) {
            directional.setFacing(FACES[Math.floorMod(Math.round(yaw / 90F), 4)]);
        }
    }

    /**
     * The places an effect has changed and not yet put back.
     */
    public static class Tracker<T> {

        private final Set<T> tracked = new HashSet<>();

        public void track(T value) {
            tracked.add(value);
        }

        public void untrack(T value) {
            tracked.remove(value);
        }
    }
}
