// Stand-in for the server (Minecraft 1.17-1.21 internals): the packet spawning an entity on the client.
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.phys.Vec3D;

/**
 * Stores raw angles and velocity; the server packet packs them into scaled integers.
 */
public class PacketPlayOutSpawnEntity implements Packet {
	public final int id, data;
	public final UUID uuid;
	public final double x, y, z, headYaw;
	public final float pitch, yaw;
	public final EntityTypes<?> type;
	public final Vec3D velocity;

	public PacketPlayOutSpawnEntity(int id, UUID uuid, double x, double y, double z, float pitch, float yaw, EntityTypes<?> type, int data, Vec3D velocity, double headYaw) {
		this.id = id; this.uuid = uuid; this.x = x; this.y = y; this.z = z; this.pitch = pitch; this.yaw = yaw;
		this.type = type; this.data = data; this.velocity = velocity; this.headYaw = headYaw;
	}
}
