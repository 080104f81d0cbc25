package se.pelnetra.procosmetics.util;

import java.util.Map;

import org.bukkit.block.data.BlockData;
import org.bukkit.util.Vector;

/**
 * The blocks an effect shows: each offset from the effect's location with the block data shown there.
 */
public class EffectContext {

    private final Map<Vector, BlockData> blocks;

    public EffectContext(Map<Vector, BlockData> blocks) {
        this.blocks = blocks;
    }

    public Map<Vector, BlockData> getBlocks() {
        return blocks;
    }
}
