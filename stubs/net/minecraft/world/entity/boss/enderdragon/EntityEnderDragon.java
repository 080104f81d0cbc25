// Stand-in for the server (Minecraft 1.17-1.21 internals): the ender dragon; its hurt ticks are the living entity's aO.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityInsentient;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.World;

public class EntityEnderDragon extends EntityInsentient {
	public EntityEnderDragon(EntityTypes<?> type, World world) { super(type, world); }
}
