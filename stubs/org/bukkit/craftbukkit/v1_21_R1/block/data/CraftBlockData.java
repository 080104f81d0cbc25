// Stand-in for the server (CraftBukkit 1.21): block data with its internal block state.
package org.bukkit.craftbukkit.v1_21_R1.block.data;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.IBlockData;

import org.bukkit.Material;
import org.bukkit.craftbukkit.host.HostBlockData;

public class CraftBlockData extends HostBlockData {
	public CraftBlockData(Material material) { super(material); }
	public IBlockData getState() { return Block.of(getMaterial().name()).state; }
}
