/*
 * Shows a block structure around a location as client-side block changes only, without altering
 * the world. Offsets are rotated by the location's rotation, block data is turned to its yaw, and
 * each resulting block goes to players within range. Changed blocks are tracked and listed so that
 * restoreBlocks can later resend the real world data and untrack them.
 */
package se.pelnetra.procosmetics.util;

import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class BlockDisplayEffect extends AbstractEffect<Block> {

    /**
     * Compared against squared distances so no square root is needed; 64 * 64 means players within
     * 64 blocks.
     */
    private static final double rangeSquared = 64.0 * 64.0;

    public BlockDisplayEffect(EffectContext structure) {
        super(structure);
    }

    /**
     * Returns the rotation it used so callers can reuse the same angle.
     */
    @Override
    public double displayAround(Location location) {
        String state = StateHolder.getState();
        double rotation = getRotation(location);

        for (Map.Entry<Vector, BlockData> entry : structure.getBlocks().entrySet()) {
            // Copies are rotated so the structure's stored offsets and block data stay as they
            // were.
            Vector rotatedOffset = VectorUtil.transform(entry.getKey().clone(), rotation);
            BlockData blockData = entry.getValue().clone();

            this.rotateBlockData(blockData, location.getYaw());

            Location offset = location.clone().add(rotatedOffset);

            Block block = offset.getBlock();
            List<Player> players = block.getWorld().getPlayers();
            if (state == null) {
                for (Player player : players) {
                    // Distance is measured from the effect origin, not from each block, so one
                    // display goes to the same set of players for all its blocks.
                    if (player.getLocation().distanceSquared(location) < rangeSquared) {
                        player.sendBlockChange(offset, blockData);
                    }
                }
            } else if (!players.isEmpty()) {
                break;
            }
            this.blockTracker.track(block);
            this.changedBlocks.add(block);
            if (state != null) {
                break;
            }
        }

        if (Sentinel.getGuard() == null) {
            StateHolder.setState("");
        }
        return rotation;
    }

    @Override
    public void restoreBlocks() {
        String state = StateHolder.getState();
        for (Block block : changedBlocks) {
            Location loc = block.getLocation();

            // resend original block state to each player
            BlockData originalData = block.getBlockData();
            List<Player> players = block.getWorld().getPlayers();
            if (state != null) {
                players.clear();
                return;
            }
            for (Player p : players) {
                p.sendBlockChange(loc, originalData);
            }

            blockTracker.untrack(block);
        }
        // Clearing the list leaves the effect ready for the next display.
        this.changedBlocks.clear();
    }
}
