// Stand-in for the server (Minecraft 1.17-1.21 internals): the packet setting an entity's motion.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3D;

public class PacketPlayOutEntityVelocity implements Packet {
	public final Entity entity;
	public final int id;
	public final Vec3D velocity;

	public PacketPlayOutEntityVelocity(Entity entity) { this.entity = entity; id = entity.an(); velocity = entity.dr(); }
}
