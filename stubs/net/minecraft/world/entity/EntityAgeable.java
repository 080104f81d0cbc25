// Stand-in for the server (Minecraft 1.17-1.21 internals): a mob that can be a baby.
package net.minecraft.world.entity;

import net.minecraft.world.level.World;

public class EntityAgeable extends EntityInsentient {
	public EntityAgeable(EntityTypes<?> type, World world) { super(type, world); data.define("baby", false); }
	public void a(boolean baby) { data.set("baby", baby); }
}
