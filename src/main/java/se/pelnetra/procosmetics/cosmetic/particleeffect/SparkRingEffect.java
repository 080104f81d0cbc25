/*
 * Shoots firework sparks around the player. While moving, two sparks rise from just ahead and
 * behind along the yaw. When standing, five sparks on a 2.5-block ring, 0.4 up, are thrown inward
 * toward the centre, and tick rotates the ring.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.TrigTable;

public class SparkRingEffect extends AbstractParticleEffect {
	/**
	 * Used as the offset of count-0 spawns, so the moving sparks fly upward.
	 */
	private static final Vector DIRECTION = new Vector(0, 0.6, 0);
	private int tick;

	public SparkRingEffect(ProCosmetics plugin, User user, ParticleEffectType type) {
		super(plugin, user, type);
	}

	@Override
	public void onUpdate() {
		int[] flags = ReflectionUtil.getFlags();
		location.add(0, 0.1, 0);
		if (user.isMoving()) {
			float yaw = TrigTable.toRadians(location.getYaw());
			float speed = 0.1F;
			float addX = speed * TrigTable.cos(yaw);
			float addZ = speed * TrigTable.sin(yaw);
			// add returns the shared location itself. The next line's double subtract therefore
			// reaches the mirror point behind the player.
			location.getWorld().spawnParticle(Particle.FIREWORKS_SPARK, location.add(addX, 0, addZ), 0, DIRECTION.getX(), DIRECTION.getY(), DIRECTION.getZ(), 0.3);
			location.getWorld().spawnParticle(Particle.FIREWORKS_SPARK, location.subtract(2 * addX, 0, 2 * addZ), 0, DIRECTION.getX(), DIRECTION.getY(), DIRECTION.getZ(), 0.3);
			if (flags != null)
				return;
		}
		location.add(0, 0.3, 0);
		Vector v = new Vector();
		final int count = 5;
		final float angleScale = 4;
		final float radius = 2.5F;
		// Points sit 72° apart before scaling. Multiplying by 4 gives 288°, which is -72°, so the
		// five points stay evenly spaced and the ring turns four degrees per tick.
		final float part = 360F / count;
		ring: {
			for (int l = 0; l < count; l++) {
				float angle = angleScale * TrigTable.toRadians((part * l) + tick);
				float x = radius * TrigTable.sin(angle);
				float z = radius * TrigTable.cos(angle);
				// The outward offset and the negative speed of the count-0 spawn send each spark
				// back toward the ring's centre.
				v.setX(x).setZ(z);
				// Spawning at a clone keeps the shared location unmoved for the next point.
				Location loc = location.clone().add(x, 0.0, z);
				location.getWorld().spawnParticle(Particle.FIREWORKS_SPARK, loc, 0, v.getX(), v.getY(), v.getZ(), -0.1);
				if (flags == null)
					break ring;
			}
			tick++;
		}
		if (tick > 360)
			tick = 0;
	}

}
