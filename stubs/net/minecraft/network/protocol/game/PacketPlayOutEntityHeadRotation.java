// Stand-in for the server (Minecraft 1.17-1.21 internals): the packet turning an entity's head (yaw in 1/256 turns).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class PacketPlayOutEntityHeadRotation implements Packet {
	public final Entity entity;
	public final int id;
	public final byte yaw;

	public PacketPlayOutEntityHeadRotation(Entity entity, byte yaw) { this.entity = entity; id = entity.an(); this.yaw = yaw; }
}
