// Stand-in for the server (Minecraft 1.17-1.21 internals): an entity: id, uuid, position, rotation, motion, flags, passengers and
// watched values. Linked to a Bukkit entity (a player, a CraftEntity), position and motion are that entity's.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.BlockPosition;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.syncher.DataWatcher;
import net.minecraft.util.MathHelper;
import net.minecraft.world.level.World;
import net.minecraft.world.phys.AxisAlignedBB;
import net.minecraft.world.phys.Vec3D;

import org.bukkit.Location;
import org.bukkit.craftbukkit.host.HostServer;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_21_R1.entity.CraftEntity;
import org.bukkit.util.Vector;

public class Entity {
	private final EntityTypes<?> type;
	private final World world;
	private int id = HostServer.nextEntityId();
	private UUID uuid = UUID.randomUUID();
	private double x, y, z;
	private float yaw, pitch;
	protected float headYaw;
	private Vec3D motion = Vec3D.b;
	private boolean onGround, invulnerable;
	private org.bukkit.entity.Entity bukkit;
	private Consumer<Location> mover;
	protected final DataWatcher data = new DataWatcher();
	public boolean ag, Q;

	public Entity(EntityTypes<?> type, World world) {
		this.type = type; this.world = world;
		// Invisibility is its own named entry here, while the game keeps it as one bit of a shared
		// flags byte.
		data.define("invisible", false, "silent", false, "no_gravity", false, "pose", EntityPose.a, "custom_name", null, "custom_name_visible", false);
	}

	public void link(org.bukkit.entity.Entity view, Consumer<Location> mover, int id, UUID uuid, boolean push) {
		bukkit = view; this.mover = mover; this.id = id; this.uuid = uuid;
		if (push) push();
	}
	private void sync() {
		if (bukkit == null) return;
		Location l = bukkit.getLocation(); Vector v = bukkit.getVelocity();
		x = l.getX(); y = l.getY(); z = l.getZ(); yaw = l.getYaw(); pitch = l.getPitch(); motion = new Vec3D(v.getX(), v.getY(), v.getZ());
	}
	private void push() {
		if (bukkit == null) return;
		mover.accept(new Location(bukkit.getWorld(), x, y, z, yaw, pitch));
		bukkit.setVelocity(new Vector(motion.c, motion.d, motion.e));
	}
	public org.bukkit.entity.Entity getBukkitEntity() {
		if (bukkit == null) new CraftEntity(this);
		return bukkit;
	}

	public int an() { return id; }
	public UUID cz() { return uuid; }
	public EntityTypes<?> am() { return type; }
	public World dO() { return world; }
	public DataWatcher ar() { return data; }
	public double dt() { sync(); return x; }
	public double dv() { sync(); return y; }
	public double dz() { sync(); return z; }
	public float dE() { sync(); return yaw; }
	public float dG() { sync(); return pitch; }
	public float ct() { return headYaw; }
	public Vec3D dr() { sync(); return motion; }
	public boolean aF() { return bukkit != null ? bukkit.isOnGround() : onGround; }
	public boolean bf() { sync(); return block(x, y, z).name.equals("WATER"); }
	public List<Entity> cS() {
		List<Entity> list = new ArrayList<>();
		if (bukkit != null) for (org.bukkit.entity.Entity p : bukkit.getPassengers()) {
			if (p instanceof CraftPlayer c) list.add(c.getHandle());
			else if (p instanceof CraftEntity c) list.add(c.getHandle());
		}
		return list;
	}
	/**
	 * The box is always 0.6 wide and 1.8 tall around the feet, whatever the type, while the game
	 * sizes it from the entity type.
	 */
	public AxisAlignedBB cK() { sync(); return new AxisAlignedBB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

	public void e(boolean silent) { data.set("silent", silent); }
	public void f(boolean noGravity) { data.set("no_gravity", noGravity); }
	public void k(boolean invisible) { data.set("invisible", invisible); }
	public void p(boolean visible) { data.set("custom_name_visible", visible); }
	public void b(EntityPose pose) { data.set("pose", pose); }
	public void b(IChatBaseComponent name) { data.set("custom_name", name); }
	public void n(boolean invulnerable) { this.invulnerable = invulnerable; }
	public void o(double x, double y, double z) { sync(); this.x = x; this.y = y; this.z = z; push(); }
	public void t(float yaw) { sync(); this.yaw = yaw; push(); }
	public void u(float pitch) { sync(); this.pitch = pitch; push(); }
	public void n(double x, double y, double z) { i(new Vec3D(x, y, z)); }
	public void i(Vec3D motion) { sync(); this.motion = motion; push(); }

	public void a(float speed, Vec3D input) {
		double l = input.f();
		if (l < 1.0E-7) return;
		Vec3D v = (l > 1 ? input.d() : input).a(speed);
		float sin = MathHelper.a(dE() * 0.017453292F), cos = MathHelper.b(yaw * 0.017453292F);
		i(motion.e(new Vec3D(v.c * cos - v.e * sin, v.d, v.e * cos + v.c * sin)));
	}
	/**
	 * Collision only probes single blocks: sideways movement is dropped whole if the block half a
	 * block up at the target is solid, and landing lifts to the first free block, while the game
	 * clips the bounding box against block shapes axis by axis.
	 */
	public void a(EnumMoveType cause, Vec3D v) {
		sync();
		double nx = x + v.c, ny = y + v.d, nz = z + v.e;
		Q = !ag && solid(nx, y + 0.5, nz);
		if (!Q) { x = nx; z = nz; }
		onGround = !ag && v.d <= 0 && solid(x, ny - 1.0E-6, z);
		if (onGround) for (ny = Math.floor(ny - 1.0E-6) + 1; solid(x, ny, z); ny++);
		y = ny;
		push();
	}
	public boolean g(double dx, double dy, double dz) { sync(); return !solid(x + dx, y + dy, z + dz) && !block(x + dx, y + dy, z + dz).name.equals("WATER"); }

	private net.minecraft.world.level.block.Block block(double x, double y, double z) {
		return world.a_(new BlockPosition(MathHelper.a(x), MathHelper.a(y), MathHelper.a(z))).b();
	}
	private boolean solid(double x, double y, double z) { return block(x, y, z).isSolid(); }
	@Override public String toString() { return type + "#" + id; }
}
