// Stand-in for the server (host runtime): a block position of a host world
package org.bukkit.craftbukkit.host;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;

public record HostBlock(HostWorld world, int x, int y, int z) implements Block {
    @Override public HostWorld getWorld() { return world; }
    @Override public Location getLocation() { return new Location(world, x, y, z); }
    @Override public Location getLocation(Location l) {
        if (l != null) { l.setWorld(world); l.setX(x); l.setY(y); l.setZ(z); l.setYaw(0); l.setPitch(0); }
        return l;
    }
    @Override public Material getType() { return world.getBlockData(x, y, z).getMaterial(); }
    @Override public void setType(Material type) { setBlockData(type.createBlockData()); }
    @Override public BlockData getBlockData() { return world.getBlockData(x, y, z); }
    @Override public void setBlockData(BlockData data) { world.setBlockData(x, y, z, data); }
    @Override public String toString() { return "Block{" + world.getName() + "," + x + "," + y + "," + z + "," + getType() + "}"; }
}
