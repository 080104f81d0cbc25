// Stand-in for the server (Minecraft 1.17-1.21 internals): a guardian with the id of its beam target (0: none).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityInsentient;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.World;

public class EntityGuardian extends EntityInsentient {
	public EntityGuardian(EntityTypes<?> type, World world) { super(type, world); data.define("attack_target", 0); }
	public void b(int targetId) { data.set("attack_target", targetId); }
}
