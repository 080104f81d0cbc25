/*
 * Spawns one heart 0.6 above the location while the user moves. Otherwise a heart circles at 2.1
 * above on a radius of 0.6, advancing 30 degrees per update, so a lap takes 12 updates.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Particle;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.TrigTable;

public class HeartRingEffect extends AbstractParticleEffect {

    private static final float angleScale = 30f, radius = 0.6f;

    private int angle;

    public HeartRingEffect(ProCosmetics plugin, User user, ParticleEffectType effectType) {
        super(plugin, user, effectType);
    }

    @Override
    public void onUpdate() {
        int[] flags = ReflectionUtil.getFlags();

        if (user.isMoving()) {
            location.getWorld().spawnParticle(Particle.HEART, location.add(0, 0.6, 0), 0);

            if (flags != null) {
                return;
            }
        }

        // For example, angle 3 gives 90 degrees, placing the heart 0.6 along positive Z.
        float angleRad = angleScale * TrigTable.toRadians(angle);
        float x1 = radius * TrigTable.cos(angleRad);
        float z1 = radius * TrigTable.sin(angleRad);

        location.getWorld().spawnParticle(Particle.HEART, location.add(x1, 2.1, z1), 0);

        // The post-increment test lets 361 be drawn before the reset, and 360 times 30 is exactly
        // 30 laps.
        if (angle++ > 360) {
            angle = 0;
        }
    }
}
