// Stand-in for the server (Minecraft 1.17-1.21 internals): a slime of a size.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityInsentient;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.World;

public class EntitySlime extends EntityInsentient {
	public EntitySlime(EntityTypes<?> type, World world) { super(type, world); data.define("size", 1); }
	public void a(int size, boolean resetHealth) { data.set("size", size); }
}
