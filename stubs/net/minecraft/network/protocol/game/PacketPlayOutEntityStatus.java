// Stand-in for the server (Minecraft 1.17-1.21 internals): the packet playing an entity status (e.g. 4: iron golem attack).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class PacketPlayOutEntityStatus implements Packet {
	public final Entity entity;
	public final int id;
	public final byte status;

	public PacketPlayOutEntityStatus(Entity entity, byte status) { this.entity = entity; id = entity.an(); this.status = status; }
}
