// Stand-in for the server (Minecraft 1.17-1.21 internals): the packet moving an entity to its current position and rotation.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class PacketPlayOutEntityTeleport implements Packet {
	public final Entity entity;
	public final int id;
	public final double x, y, z;
	public final float yaw, pitch;

	public PacketPlayOutEntityTeleport(Entity entity) {
		this.entity = entity; id = entity.an(); x = entity.dt(); y = entity.dv(); z = entity.dz(); yaw = entity.dE(); pitch = entity.dG();
	}
}
