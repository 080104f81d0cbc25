// Stand-in for the server (Minecraft 1.17-1.21 internals): the packet listing an entity's passengers.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class PacketPlayOutMount implements Packet {
	public final Entity entity;
	public final int id;
	public final int[] passengers;

	public PacketPlayOutMount(Entity entity) { this.entity = entity; id = entity.an(); passengers = entity.cS().stream().mapToInt(Entity::an).toArray(); }
}
