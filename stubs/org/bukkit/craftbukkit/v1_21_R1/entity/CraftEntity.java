// Stand-in for the server (CraftBukkit 1.21): an entity with its internal entity (same id, uuid, position).
// CraftEntity(handle) is the view of a packet-only entity: it stays out of the world.
package org.bukkit.craftbukkit.v1_21_R1.entity;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;

import org.bukkit.Location;
import org.bukkit.craftbukkit.host.HostEntity;
import org.bukkit.craftbukkit.host.HostWorld;
import org.bukkit.craftbukkit.v1_17_R1.CraftWorld;
import org.bukkit.entity.EntityType;

public class CraftEntity extends HostEntity {
	private final Entity handle;

	public CraftEntity(HostWorld world, EntityType type, Location location) {
		super(world, type, location);
		// CraftBukkit wraps an existing server entity; this constructor creates one from the
		// type's key.
		handle = EntityTypes.byKey(key(type)).a(world instanceof CraftWorld c ? c.getHandle() : new WorldServer(world));
		handle.link(this, this::setLocation, super.getEntityId(), super.getUniqueId(), false);
	}
	public CraftEntity(Entity handle) {
		super(handle.dO().getWorld(), type(handle.am()), new Location(handle.dO().getWorld(), handle.dt(), handle.dv(), handle.dz(), handle.dE(), handle.dG()));
		this.handle = handle;
		handle.link(this, this::setLocation, handle.an(), handle.cz(), true);
	}
	public Entity getHandle() { return handle; }
	@Override public int getEntityId() { return handle == null ? super.getEntityId() : handle.an(); }
	@Override public UUID getUniqueId() { return handle == null ? super.getUniqueId() : handle.cz(); }

	private static String key(EntityType type) { return type.name().toLowerCase(Locale.ROOT).replace("dropped_", ""); }
	private static EntityType type(EntityTypes<?> type) {
		for (EntityType t : EntityType.values()) if (key(t).equals(type.getKey())) return t;
		return null;
	}
}
