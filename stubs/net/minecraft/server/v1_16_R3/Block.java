// Stand-in for the server (Minecraft 1.16 internals): a block kind, known by its name.
package net.minecraft.server.v1_16_R3;

public class Block {

	final String name;

	Block(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
