// Stand-in for the server (Minecraft 1.17-1.21 internals): a mob's navigation: the target it walks to and the speed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3D;

public class NavigationAbstract {
	public Vec3D target;
	public double speed;

	public void a(double x, double y, double z, double speed) { target = new Vec3D(x, y, z); this.speed = speed; }
	public void a(double speed) { this.speed = speed; }
}
