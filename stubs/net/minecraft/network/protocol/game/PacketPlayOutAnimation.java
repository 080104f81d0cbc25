// Stand-in for the server (Minecraft 1.17-1.21 internals): the packet playing an entity animation (0: swing main arm).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class PacketPlayOutAnimation implements Packet {
	public final Entity entity;
	public final int id, action;

	public PacketPlayOutAnimation(Entity entity, int action) { this.entity = entity; id = entity.an(); this.action = action; }
}
