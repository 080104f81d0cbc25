// Stand-in for the server (Minecraft 1.17-1.21 internals): the packet leashing an entity to a holder (holderId -1: none).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class PacketPlayOutAttachEntity implements Packet {
	public final Entity entity, holder;
	public final int id, holderId;

	public PacketPlayOutAttachEntity(Entity entity, Entity holder) {
		this.entity = entity; this.holder = holder; id = entity.an(); holderId = holder == null ? -1 : holder.an();
	}
}
