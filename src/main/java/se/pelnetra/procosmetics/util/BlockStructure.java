/*
 * Places a structure as real world blocks, one per part, and records each block with the data it
 * replaced so that remove can put the world back. The blocks and replaced lists stay in step index
 * for index: place appends to both and remove empties both.
 */
package se.pelnetra.procosmetics.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Waterlogged;

import se.pelnetra.procosmetics.cosmetic.gadget.StructureGadget;

/**
 * A structure of blocks. Removing it puts the blocks it replaced back.
 */
public class BlockStructure extends StructureGadget.Structure {

    private final List<Block> blocks = new ArrayList<>();
    private final List<BlockData> replaced = new ArrayList<>();

    public BlockStructure(String[] parts) {
        super(parts);
    }

    @Override
    protected void place(Location location, String[] part) {
        Block block = location.getBlock();
        // part[3] must be the exact name of a Material constant; valueOf throws
        // IllegalArgumentException otherwise, before anything is recorded or changed.
        BlockData data = Material.valueOf(part[3]).createBlockData();
        if (data instanceof Waterlogged waterlogged) {
            // Any fifth element, whatever its value, makes a waterloggable block waterlogged; a
            // part of exactly four elements leaves it dry.
            waterlogged.setWaterlogged(part.length > 4);
        }
        blocks.add(block);
        // The old data is read here, before setBlockData below overwrites it.
        replaced.add(block.getBlockData());
        block.setBlockData(data);
    }

    /**
     * @return the placed blocks
     */
    public List<Block> getBlocks() {
        return blocks;
    }

    @Override
    public void remove() {
        // Restoring in reverse matters when two parts land in the same block: the later entry
        // holds the earlier part's data, so going backwards ends with the block as it was before
        // the structure.
        for (int i = blocks.size() - 1; i >= 0; i--) {
            blocks.get(i).setBlockData(replaced.get(i));
        }
        blocks.clear();
        replaced.clear();
    }
}
