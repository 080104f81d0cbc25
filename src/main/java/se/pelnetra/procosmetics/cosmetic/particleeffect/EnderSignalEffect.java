/*
 * Plays the ender-signal world effect every update, whether or not the user moves. It reads the
 * player's current position instead of the location field.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Effect;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class EnderSignalEffect extends AbstractParticleEffect {

    public EnderSignalEffect(ProCosmetics plugin, User user, ParticleEffectType effectType) {
        super(plugin, user, effectType);
    }

    @Override
    public void onUpdate() {
        player.getWorld().playEffect(player.getLocation(), Effect.ENDER_SIGNAL, 0);
    }
}
