/*
 * Traces a sphere of magic crit particles above the player in 40-tick cycles. During the first
 * half of a cycle it draws one horizontal ring per tick, sliding from top to bottom, and the
 * second half is idle. Moving shows a small burst instead and restarts the cycle.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Particle;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.TrigTable;

public class MagicCritEffect extends AbstractParticleEffect {
	private static final float LENGTH = 1.3F;

	private int tick;
	private float phase;

	public MagicCritEffect(ProCosmetics plugin, User user, ParticleEffectType type) {
		super(plugin, user, type);
	}

	@Override
	public void onUpdate() {
		int[] flags = ReflectionUtil.getFlags();
		if (user.isMoving()) {
			location.getWorld().spawnParticle(Particle.CRIT_MAGIC, location.add(0, 0.4, 0), 3, 0, 0, 0, 0);
			// Resetting both counters means the sphere always restarts from its top once the
			// player stops.
			phase = 0;
			tick = 0;
			if (flags != null)
				return;
		}
		if (++tick >= 40) {
			tick = 0;
			if (flags != null) return;
		}
		if (tick <= 20) {
			phase += TrigTable.PI / 10;
			// Steps of π/15 from 0 to 2π give about 31 points per ring.
			for (float i = 0; i <= TrigTable.PI * 2; i += TrigTable.PI / 15) {
				float a = TrigTable.sin(phase);
				float x = LENGTH * TrigTable.cos(i) * a;
				// Ring height is 1.4 + 1.3·cos(phase) and its radius is 1.3·sin(phase). Phase
				// grows by π/10 per tick, so twenty ticks sweep a sphere of radius 1.3 centred 1.4
				// up.
				float y = 1.4F + LENGTH * TrigTable.cos(phase);
				float z = LENGTH * TrigTable.sin(i) * a;
				location.add(x, y, z);
				location.getWorld().spawnParticle(Particle.CRIT_MAGIC, location, 1, 0, 0, 0, 0);
				location.subtract(x, y, z);
				if (flags == null)
					return;
			}
			if (phase > 8 * Math.PI) phase = 0;
		}
	}
}
