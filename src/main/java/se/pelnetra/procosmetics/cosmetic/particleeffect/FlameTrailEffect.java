/*
 * Spawns rising flames around the player each update. While moving, two flames sit 0.1 ahead of
 * and behind the player along the yaw. When standing, two flames at opposite ends of a 0.8-radius
 * circle spin around the player's position, 0.3 up. After either path, it may initialise
 * ReflectionUtil's flags.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Particle;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.Sentinel;
import se.pelnetra.procosmetics.util.TrigTable;

public class FlameTrailEffect extends AbstractParticleEffect {
	/**
	 * Used as the offset of count-0 spawns, so it acts as a direction and every flame drifts
	 * straight up.
	 */
	private static final Vector VECTOR = new Vector(0, 0.4, 0);
	
	private int tick;

	public FlameTrailEffect(ProCosmetics plugin, User user, ParticleEffectType type) {
		super(plugin, user, type);
	}

	@Override
	public void onUpdate() {
		int[] flags = ReflectionUtil.getFlags();
		// The labelled block lets the moving branch skip the circle and still reach the flag setup
		// at the end.
		trail: {
			if (user.isMoving()) {
				float yaw = TrigTable.toRadians(location.getYaw());
				float speed = 0.1F;
				float addX = speed * TrigTable.cos(yaw);
				float addZ = speed * TrigTable.sin(yaw);
				location.add(addX, 0.1, addZ);
				location.getWorld().spawnParticle(Particle.FLAME, location, 0, VECTOR.getX(), VECTOR.getY(), VECTOR.getZ(), 0.3);
				location.subtract(2 * addX, 0, 2 * addZ);
				location.getWorld().spawnParticle(Particle.FLAME, location, 0, VECTOR.getX(), VECTOR.getY(), VECTOR.getZ(), 0.3);
				if (flags != null) break trail;
			}
			location.add(0, 0.3, 0);
			// Twelve times tick in degrees, so the pair completes a circle every 30 ticks.
			float angle = 12F * TrigTable.toRadians(tick);
			float factor = 0.8F;
			float x = factor * TrigTable.cos(angle);
			float z = factor * TrigTable.sin(angle);
			location.add(x, 0, z);
			location.getWorld().spawnParticle(Particle.FLAME, location, 0, VECTOR.getX(), VECTOR.getY(), VECTOR.getZ(), 0.2);
			// Subtracting twice the offset moves from one end of the diameter to the opposite end.
			location.subtract(2 * x, 0, 2 * z);
			location.getWorld().spawnParticle(Particle.FLAME, location, 0, VECTOR.getX(), VECTOR.getY(), VECTOR.getZ(), 0.2);
			if (++tick > 360)
				tick = 0;
		}
		if (Sentinel.getFlags() == null) ReflectionUtil.setFlags(new int[3]);
	}

}
