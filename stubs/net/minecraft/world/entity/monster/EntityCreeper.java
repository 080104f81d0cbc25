// Stand-in for the server (Minecraft 1.17-1.21 internals): a creeper: swell direction (1 ignited, -1 idle) and powered.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityInsentient;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.World;

public class EntityCreeper extends EntityInsentient {
	public EntityCreeper(EntityTypes<?> type, World world) { super(type, world); data.define("swell_dir", -1, "powered", false); }
	public void b(int direction) { data.set("swell_dir", direction); }
	public void setPowered(boolean powered) { data.set("powered", powered); }
	public boolean a() { return data.<Boolean>get("powered"); }
}
