// Stand-in for the server (Minecraft 1.17-1.21 internals): an armor stand: small, arms, base plate, marker and the six part poses.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.Vector3f;
import net.minecraft.world.entity.EntityLiving;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.World;

public class EntityArmorStand extends EntityLiving {
	public EntityArmorStand(EntityTypes<?> type, World world) {
		super(type, world);
		Vector3f zero = new Vector3f(0, 0, 0);
		// All six poses default to zero, while the game angles the arms and legs slightly, and the
		// four switches are separate entries, not bits of one byte.
		data.define("small", false, "show_arms", false, "no_base_plate", false, "marker", false, "head_pose", zero, "body_pose", zero,
				"left_arm_pose", zero, "right_arm_pose", zero, "left_leg_pose", zero, "right_leg_pose", zero);
	}
	public void u(boolean small) { data.set("small", small); }
	public void a(boolean arms) { data.set("show_arms", arms); }
	public void b(boolean noBasePlate) { data.set("no_base_plate", noBasePlate); }
	public void v(boolean marker) { data.set("marker", marker); }
	public void a(Vector3f pose) { data.set("head_pose", pose); }
	public void b(Vector3f pose) { data.set("body_pose", pose); }
	public void c(Vector3f pose) { data.set("left_arm_pose", pose); }
	public void d(Vector3f pose) { data.set("right_arm_pose", pose); }
	public void e(Vector3f pose) { data.set("left_leg_pose", pose); }
	public void f(Vector3f pose) { data.set("right_leg_pose", pose); }
}
