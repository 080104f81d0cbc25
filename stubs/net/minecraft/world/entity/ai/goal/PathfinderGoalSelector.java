// Stand-in for the server (Minecraft 1.17-1.21 internals): a mob's set of goals; b() gives the live set.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

public class PathfinderGoalSelector {
	private final Set<Object> goals = new LinkedHashSet<>();

	public Set<Object> b() { return goals; }
}
