// Stand-in for the server (Bukkit API): an entity changes a block
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;

public class EntityChangeBlockEvent extends EntityCancellableEvent {
    private final Block block;
    private final BlockData to;

    public EntityChangeBlockEvent(Entity what, Block block, BlockData to) { super(what); this.block = block; this.to = to; }
    public Block getBlock() { return block; }
    public BlockData getBlockData() { return to; }
}
