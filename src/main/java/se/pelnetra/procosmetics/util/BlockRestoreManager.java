package se.pelnetra.procosmetics.util;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;

/**
 * Changes blocks for a while and puts them back afterwards.
 */
public class BlockRestoreManager {

    private final ProCosmetics plugin;
    /**
     * The blocks taken, by location, with what they were before.
     */
    private final Map<Location, BlockData> taken = new HashMap<>();

    public BlockRestoreManager(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    /**
     * Shows the item's type in the block and restores the block after the delay.
     *
     * @param solidOnly whether only a solid block is taken
     * @param seconds   the delay before the block is restored
     * @return whether the block was taken; a block that is already taken is not taken again
     */
    public boolean setBlock(Block block, ItemStack item, boolean solidOnly, int seconds) {
        Location location = block.getLocation();
        if (taken.containsKey(location) || solidOnly && !block.getType().isSolid()) {
            return false;
        }
        taken.put(location, block.getBlockData());
        block.setType(item.getType());
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> block.setBlockData(taken.remove(location)), seconds * 20L);
        return true;
    }
}
