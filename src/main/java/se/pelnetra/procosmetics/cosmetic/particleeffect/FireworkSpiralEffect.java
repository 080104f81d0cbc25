/*
 * Draws firework sparks around the player. While moving, two sparks mark points just ahead and
 * behind along the player's yaw. When standing, two opposite sparks rotate on a 1.5-block circle,
 * each with a puff of smoke, and tick advances the rotation.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Particle;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.TrigTable;

public class FireworkSpiralEffect extends AbstractParticleEffect {
	private static final float SPEED = 10F;
	private int tick;

	public FireworkSpiralEffect(ProCosmetics plugin, User user, ParticleEffectType type) {
		super(plugin, user, type);
	}

	@Override
	public void onUpdate() {
		int[] flags = ReflectionUtil.getFlags();
		if (user.isMoving()) {
			// Two points 0.12 along the yaw: add moves ahead, and subtracting twice that lands on
			// the mirror point behind.
			float yaw = TrigTable.toRadians(location.getYaw());
			float speed = 0.12F;
			float addX = speed * TrigTable.cos(yaw);
			float addZ = speed * TrigTable.sin(yaw);
			location.add(addX, 0.2, addZ);
			location.getWorld().spawnParticle(Particle.FIREWORKS_SPARK, location, 0, 0, 1, 0, 0.2);
			location.subtract(2 * addX, 0, 2 * addZ);
			location.getWorld().spawnParticle(Particle.FIREWORKS_SPARK, location, 0, 0, 1, 0, 0.2);
			if (flags != null) return;
		}
		location.add(0, 0.1, 0);
		float stp = TrigTable.toRadians(tick);
		// Rotation is ten times tick in degrees, so one turn takes 36 ticks; for example, tick 9
		// gives 90°.
		float factor = SPEED * stp;
		float zr = TrigTable.cos(factor);
		float xr = TrigTable.sin(factor);
		for (int i = 0; i < 2; i++) {
			if (flags == null)
				return;
			// Radii of +1.5 and -1.5 place the two sparks on opposite sides of the circle.
			float r = i == 0 ? 1.5F : -1.5F;
			float z = zr * r;
			float x = xr * r;
			location.getWorld().spawnParticle(Particle.FIREWORKS_SPARK, location, 0, x, 0.1, z, 0.2);
			location.add(x, 0, z);
			location.getWorld().spawnParticle(Particle.SMOKE_NORMAL, location, 0, 0, 0.1, 0, 0.1);
			location.subtract(x, 0, z);
		}
		// Post-increment means tick reaches 361 before the next update resets it to 0.
		if (tick++ > 360) {
			tick = 0;
		}
	}
}
