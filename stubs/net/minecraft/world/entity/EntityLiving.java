// Stand-in for the server (Minecraft 1.17-1.21 internals): a living entity: head yaw, movement input (bo sideways, bq forward), jumping (bn), hurt ticks (aO).
package net.minecraft.world.entity;

import net.minecraft.world.level.World;

public class EntityLiving extends Entity {
	private boolean bn;
	public float bo, bq;
	public int aO;

	public EntityLiving(EntityTypes<?> type, World world) { super(type, world); }
	public void o(float headYaw) { this.headYaw = headYaw; }
	public void s(boolean jumping) { bn = jumping; }
}
