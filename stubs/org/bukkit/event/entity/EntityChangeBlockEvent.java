// Stand-in for the server (Bukkit API): an entity changes a block
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityChangeBlockEvent extends EntityCancellableEvent {
    private final Block block;

    public EntityChangeBlockEvent(Entity what, Block block) { super(what); this.block = block; }
    public Block getBlock() { return block; }
}
