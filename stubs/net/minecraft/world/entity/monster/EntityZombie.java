// Stand-in for the server (Minecraft 1.17-1.21 internals): a zombie, which can be a baby.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityInsentient;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.World;

public class EntityZombie extends EntityInsentient {
	public EntityZombie(EntityTypes<?> type, World world) { super(type, world); data.define("baby", false); }
	public void a(boolean baby) { data.set("baby", baby); }
}
