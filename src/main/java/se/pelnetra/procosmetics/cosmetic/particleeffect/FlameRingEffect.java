/*
 * Draws flames around the player. While moving, two flames sit ahead of and behind the player
 * along the yaw. When standing, six flames on a 2.4-block ring are each aimed at the player's
 * current position, and angle rotates the ring four degrees per tick.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Particle;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.TrigTable;

public class FlameRingEffect extends AbstractParticleEffect {
	private int angle;

	public FlameRingEffect(ProCosmetics plugin, User user, ParticleEffectType type) {
		super(plugin, user, type);
	}

	@Override
	public void onUpdate() {
		int[] flags = ReflectionUtil.getFlags();
		if (user.isMoving()) {
			float yaw = TrigTable.toRadians(location.getYaw());
			float speed = 0.12F;
			float addX = speed * TrigTable.cos(yaw);
			float addZ = speed * TrigTable.sin(yaw);
			location.add(addX, 0.2, addZ);
			location.getWorld().spawnParticle(Particle.FLAME, location, 0, 0, 1, 0, 0.2);
			location.subtract(2 * addX, 0, 2 * addZ);
			location.getWorld().spawnParticle(Particle.FLAME, location, 0, 0, 1, 0, 0.2);
			if (flags != null) return;
		}
		float angleScale = 4;
		location.add(0, 0.2, 0);
		for (int i = 0; i < 6; i++) {
			// Angles for i and i+3 differ by 360°, so only three distinct angles occur, 120°
			// apart.
			float angle = TrigTable.toRadians(this.angle * angleScale + i * 120F);
			float x = 2.4F * TrigTable.cos(angle);
			float y = 2.4F * TrigTable.sin(angle);
			if (flags == null)
				return;
			// Swapping x and y for the first three mirrors those points across the x=z diagonal.
			// Together with the unswapped last three, this gives two interleaved triangles.
			if (i < 3) {
				float t = y;
				y = x;
				x = t;
			}
			location.add(x, 0, y);
			// The vector from the flame to the player becomes the offset of a count-0 spawn, so
			// each flame drifts toward the player at speed 0.05.
			Vector v = player.getLocation().toVector().subtract(location.toVector());
			location.getWorld().spawnParticle(Particle.FLAME, location, 0, v.getX(), v.getY(), v.getZ(), 0.05);
			location.subtract(x, 0, y);
		}
		if (++angle > 360)
			angle = 0;
	}

}
