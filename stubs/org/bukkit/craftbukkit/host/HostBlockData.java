// Stand-in for the server (host runtime): the state of a block (every block can hold water)
package org.bukkit.craftbukkit.host;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.Waterlogged;

/**
 * Every material is also Directional here, where a server gives Directional data only to blocks
 * that face a direction.
 */
public class HostBlockData implements Waterlogged, Directional, Cloneable {
    private final Material material;
    private boolean waterlogged;
    private BlockFace facing = BlockFace.NORTH;

    public HostBlockData(Material material) { this.material = material; }
    @Override public Material getMaterial() { return material; }
    @Override public boolean isWaterlogged() { return waterlogged; }
    @Override public void setWaterlogged(boolean waterlogged) { this.waterlogged = waterlogged; }
    @Override public void setFacing(BlockFace facing) { this.facing = facing; }
    @Override public HostBlockData clone() {
        try { return (HostBlockData) super.clone(); } catch (CloneNotSupportedException e) { throw new AssertionError(e); }
    }
    @Override public boolean equals(Object o) { return o instanceof HostBlockData d && d.material == material && d.waterlogged == waterlogged && d.facing == facing; }
    @Override public int hashCode() { return material.hashCode() + (waterlogged ? 1 : 0); }
    @Override public String toString() { return material + "[facing=" + facing + (waterlogged ? ",waterlogged" : "") + "]"; }
}
