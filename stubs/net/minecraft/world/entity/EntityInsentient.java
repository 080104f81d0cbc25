// Stand-in for the server (Minecraft 1.17-1.21 internals): a mob: goal selectors (bW goals, bX targets), navigation and the no-AI flag.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.PathfinderGoalSelector;
import net.minecraft.world.entity.ai.navigation.NavigationAbstract;
import net.minecraft.world.level.World;

public class EntityInsentient extends EntityLiving {
	public final PathfinderGoalSelector bW = new PathfinderGoalSelector(), bX = new PathfinderGoalSelector();
	private final NavigationAbstract navigation = new NavigationAbstract();

	public EntityInsentient(EntityTypes<?> type, World world) { super(type, world); data.define("no_ai", false); }
	public NavigationAbstract N() { return navigation; }
	public void u(boolean noAI) { data.set("no_ai", noAI); }
}
