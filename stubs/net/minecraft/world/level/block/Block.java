// Stand-in for the server (Minecraft 1.17-1.21 internals): a block kind, known by its material name, with its id, slipperiness and default state.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.IBlockData;

import org.bukkit.Material;

public class Block {
	private static final Map<String, Block> BLOCKS = new LinkedHashMap<>();
	public final String name;
	public final int id;
	public final IBlockData state = new IBlockData(this);

	private Block(String name, int id) { this.name = name; this.id = id; }
	public static synchronized Block of(String name) { return BLOCKS.computeIfAbsent(name, n -> new Block(n, BLOCKS.size())); }
	public static int i(IBlockData state) { return state.b().id; }
	public float h() { return name.endsWith("ICE") ? 0.98F : 0.6F; }
	public boolean isSolid() {
		for (Material m : Material.values()) if (m.name().equals(name)) return m.isSolid();
		return true;
	}
	@Override public String toString() { return name; }
}
