// Stand-in for the server (Bukkit API): an entity explodes
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityExplodeEvent extends EntityCancellableEvent {
    private final Location location;
    private final List<Block> blocks;

    public EntityExplodeEvent(Entity what, Location location, List<Block> blocks) { super(what); this.location = location; this.blocks = blocks; }
    public Location getLocation() { return location.clone(); }
    public List<Block> blockList() { return blocks; }
}
