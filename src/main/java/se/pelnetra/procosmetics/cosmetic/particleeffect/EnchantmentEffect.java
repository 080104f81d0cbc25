/*
 * Spawns five enchanting-table glyph particles per update. They appear 0.8 above the location with
 * speed 0.2 while the user moves. Otherwise they appear 1.5 above with speed 1.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Particle;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;

public class EnchantmentEffect extends AbstractParticleEffect {

    public EnchantmentEffect(ProCosmetics plugin, User user, ParticleEffectType effectType) {
        super(plugin, user, effectType);
    }

    @Override
    public void onUpdate() {
        int[] flags = ReflectionUtil.getFlags();

        if (user.isMoving()) {
            // location.add shifts the field itself and returns it, so the spawn point and the
            // stored location share the offset.
            location.getWorld().spawnParticle(Particle.ENCHANTMENT_TABLE, location.add(0, 0.8, 0), 5, 0, 0, 0, 0.2);
            if (flags != null) {
                return;
            }
        }

        location.getWorld().spawnParticle(Particle.ENCHANTMENT_TABLE, location.add(0, 1.5, 0), 5, 0, 0, 0, 1);
    }
}
