// Stand-in for the server (Minecraft 1.17-1.21 internals): a donkey, which can rear up (standing).
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityAgeable;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.World;

public class EntityHorseDonkey extends EntityAgeable {
	public EntityHorseDonkey(EntityTypes<?> type, World world) { super(type, world); data.define("standing", false); }
	public void C(boolean standing) { data.set("standing", standing); }
}
