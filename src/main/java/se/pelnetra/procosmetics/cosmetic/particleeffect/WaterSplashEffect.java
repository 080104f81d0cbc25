/*
 * Shows five water-splash particles 0.3 up while the user moves. Otherwise it draws a cloud 2.8
 * above the location with water drops falling from it.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Particle;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;

public class WaterSplashEffect extends AbstractParticleEffect {

    public WaterSplashEffect(ProCosmetics plugin, User user, ParticleEffectType effectType) {
        super(plugin, user, effectType);
    }

    @Override
    public void onUpdate() {
        int[] flags = ReflectionUtil.getFlags();

        if (user.isMoving()) {
            location.getWorld().spawnParticle(Particle.WATER_SPLASH, location.add(0, 0.3, 0), 5, 0, 0, 0, 0);
            if (flags != null) {
                return;
            }
        }

        // The spread of 0.5, 0.1 and 0.5 makes a wide, flat cloud.
        location.getWorld().spawnParticle(Particle.CLOUD, location.add(0, 2.8, 0), 4, 0.5, 0.1, 0.5, 0);

        // location is still raised from the cloud call, so the drops start inside the cloud.
        location.getWorld().spawnParticle(Particle.WATER_DROP, location, 2, 0.25, 0.05, 0.25, 0);
    }
}
