/*
 * Shows note particles for the player. A note appears at chest height while moving, or one note
 * orbits 2.2 blocks up at radius 0.6 when standing. The note counter cycles the note colour across
 * updates.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;
import org.bukkit.Particle;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.TrigTable;

public class NoteOrbitEffect extends AbstractParticleEffect {
	private static final float SPEED = 12;
	private static final float R = 0.6F;

	private int angle, note;

	public NoteOrbitEffect(ProCosmetics plugin, User user, ParticleEffectType type) {
		super(plugin, user, type);
	}

	@Override
	public void onUpdate() {
		int[] flags = ReflectionUtil.getFlags();
		// Uses a fresh copy of the player's location rather than the shared field, so offsets here
		// never leak into other updates.
		final Location loc = player.getLocation();
		orbit: {
			if (user.isMoving()) {
				// With count 0, the x offset of note/24 selects the note colour rather than a
				// position.
				loc.getWorld().spawnParticle(Particle.NOTE, loc.add(0, 0.6, 0), 0, note / 24D, 0, 0);
				if (flags != null)
					break orbit;
			}
			// Twelve times angle in degrees, so the orbit completes every 30 updates.
			float stp = SPEED * TrigTable.toRadians(angle);
			float x = R * TrigTable.cos(stp);
			float z = R * TrigTable.sin(stp);
			loc.getWorld().spawnParticle(Particle.NOTE, loc.add(x, 2.2, z), 0, note / 24D, 0, 0);
			if (angle++ > 360)
				angle = 0;
		}
		// note climbs to 24 and then wraps to 0, so the colour value stays within 0 to 1.
		if (note > 23) {
			note = 0;
			if (flags != null)
				return;
		}
		note++;
	}

}
