// Stand-in for the server (Bukkit API): a non-player entity interacts with a block
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityInteractEvent extends EntityCancellableEvent {
    private final Block block;

    public EntityInteractEvent(Entity entity, Block block) { super(entity); this.block = block; }
    public Block getBlock() { return block; }
}
