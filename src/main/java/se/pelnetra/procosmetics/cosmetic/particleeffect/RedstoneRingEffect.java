/*
 * Draws red dust. While moving, a small puff appears 0.3 above the position. When standing, paired
 * dust points form a rising cone-shaped spiral that rotates two degrees per tick.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Color;
import org.bukkit.Particle;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.TrigTable;

public class RedstoneRingEffect extends AbstractParticleEffect {
	/**
	 * Pure red dust at size 1, shared by every spawn of every instance.
	 */
	private static final Particle.DustOptions DUST_OPTIONS = new Particle.DustOptions(Color.fromRGB(250, 0, 0), 1);
	private int tick;

	public RedstoneRingEffect(ProCosmetics plugin, User user, ParticleEffectType type) {
		super(plugin, user, type);
	}

	@Override
	public void onUpdate() {
		int[] flags = ReflectionUtil.getFlags();
		location.add(0, 0.1, 0);
		if (user.isMoving()) {
			location.add(0, 0.2, 0);
			location.getWorld().spawnParticle(Particle.REDSTONE, location, 2, 0, 0, 0, 0, DUST_OPTIONS);
			if (flags != null)
				return;
		}
		float r = 1.2F;
		int points = 14;
		ring: {
			for (int i = 0; i < points; i++) {
				float x, z;
				// Fourteen points spread over 270°, about 19.3° apart, rotated by tick·2. Each
				// point also gets a twin at +π on the opposite side.
				float l = TrigTable.toRadians(270 * 1.0F / points * i + tick * 2);
				x = r * TrigTable.cos(l);
				z = r * TrigTable.sin(l);
				float x1 = r * TrigTable.cos(l + TrigTable.PI);
				float z1 = r * TrigTable.sin(l + TrigTable.PI);
				location.add(x, 0, z);
				location.getWorld().spawnParticle(Particle.REDSTONE, location, 0, 0, 0, 0, 0, DUST_OPTIONS);
				location.subtract(x, 0, z);

				location.add(x1, 0, z1);
				location.getWorld().spawnParticle(Particle.REDSTONE, location, 0, 0, 0, 0, 0, DUST_OPTIONS);
				location.subtract(x1, 0, z1);

				location.add(0, 0.2, 0);

				// Every step rises 0.2 and shrinks the radius by 0.08. Over 14 points the spiral
				// goes from radius 1.2 to 0.16 and climbs 2.6 blocks.
				r -= 0.08F;
				if (flags == null)
					break ring;
			}
			// tick only advances when the full ring is drawn; breaking out early leaves the
			// rotation unchanged.
			tick++;
		}
		if (tick > 360)
			tick = 0;
	}

}
