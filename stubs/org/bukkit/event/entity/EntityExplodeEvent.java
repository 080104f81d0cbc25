// Stand-in for the server (Bukkit API): an entity explodes
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityExplodeEvent extends EntityCancellableEvent {
    private final List<Block> blocks;

    public EntityExplodeEvent(Entity what, List<Block> blocks) { super(what); this.blocks = blocks; }
    public List<Block> blockList() { return blocks; }
}
