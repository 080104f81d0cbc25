// Stand-in for the server (Minecraft 1.17-1.21 internals): a bat, resting (hanging) or flying.
package net.minecraft.world.entity.ambient;

import net.minecraft.world.entity.EntityInsentient;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.World;

public class EntityBat extends EntityInsentient {
	public EntityBat(EntityTypes<?> type, World world) { super(type, world); data.define("resting", false); }
	public void x(boolean resting) { data.set("resting", resting); }
}
