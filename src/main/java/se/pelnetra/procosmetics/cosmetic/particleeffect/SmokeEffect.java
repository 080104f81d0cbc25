/*
 * Spawns two large smoke particles 0.1 above the location on each update while the user moves, and
 * nothing while standing still. The world is taken from the player's current location.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Particle;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class SmokeEffect extends AbstractParticleEffect {

    public SmokeEffect(ProCosmetics plugin, User user, ParticleEffectType effectType) {
        super(plugin, user, effectType);
    }

    @Override
    public void onUpdate() {
        if (user.isMoving()) {
            player.getLocation().getWorld().spawnParticle(Particle.SMOKE_LARGE,
                    location.add(0, 0.1, 0), 2, 0, 0, 0, 0);
        }
    }
}
