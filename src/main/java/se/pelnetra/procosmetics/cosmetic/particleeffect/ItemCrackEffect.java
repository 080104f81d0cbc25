/*
 * Sprays random item fragments over the player. While moving, a small burst appears 0.6 above the
 * position. When standing, bursts come from a point 2.4 up that circles at radius 0.8, turning
 * fourteen degrees per tick.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Particle;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.BlockMaterials;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.TrigTable;

public class ItemCrackEffect extends AbstractParticleEffect {
	private static final float SPEED = 14F;
	private static final float R = 0.8F;
	private int tick;

	public ItemCrackEffect(ProCosmetics plugin, User user, ParticleEffectType type) {
		super(plugin, user, type);
	}

	@Override
	public void onUpdate() {
		int[] flags = ReflectionUtil.getFlags();
		if (user.isMoving()) {
			// add changes the shared location itself, so any later offsets in this update stack on
			// top of the 0.6 rise.
			location.getWorld().spawnParticle(Particle.ITEM_CRACK, location.add(0, 0.6, 0), 3, 0.1, 0.1, 0.1, 0, BlockMaterials.randomItem());
			if (flags != null)
				return;
		}
		float i = TrigTable.toRadians(tick);
		float x = R * TrigTable.cos(i * SPEED);
		float z = R * TrigTable.sin(i * SPEED);
		location.add(x, 2.4, z);
		// Each of up to three calls spawns two fragments with a fresh random item, giving mixed
		// textures at the same point.
		for (int k = 0; k < 3; k++) {
			location.getWorld().spawnParticle(Particle.ITEM_CRACK, location, 2, 0.2, 0.2, 0.2, 0, BlockMaterials.randomItem());
			if (flags == null)
				return;
		}
		if (tick++ > 360)
			tick = 0;
	}

}
