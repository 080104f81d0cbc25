/*
 * While the user moves, it puts two witch-spell particles on either side of the location, 0.12
 * along the yaw and 0.2 up. Otherwise it adds witch spells at the feet and fires two flames in
 * opposite directions from 2.5 above. Their direction turns 8 degrees per idle tick, and angle
 * wraps after 360.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Particle;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.TrigTable;

public class WitchFlameEffect extends AbstractParticleEffect {

    private int angle;

    public WitchFlameEffect(ProCosmetics plugin, User user, ParticleEffectType effectType) {
        super(plugin, user, effectType);
    }

    @Override
    public void onUpdate() {
        int[] flags = ReflectionUtil.getFlags();
        if (user.isMoving()) {
            // Trail while moving
            float angleRad = TrigTable.toRadians(location.getYaw());
            float x1 = 0.12f * TrigTable.cos(angleRad);
            float z1 = 0.12f * TrigTable.sin(angleRad);
            location.add(x1, 0.2, z1);

            // With a count of 0, the offsets (0, 1, 0) act as a direction, so the particle rises
            // at speed 0.2.
            location.getWorld().spawnParticle(Particle.SPELL_WITCH, location, 0, 0, 1, 0, 0.2);
            // Subtracting twice the horizontal offset moves to the mirrored side, and the 0.2 lift
            // is kept.
            location.subtract(2 * x1, 0, 2 * z1);
            location.getWorld().spawnParticle(Particle.SPELL_WITCH, location, 0, 0, 1, 0, 0.2);

            if (flags != null) {
                return;
            }
        }

        location.getWorld().spawnParticle(Particle.SPELL_WITCH, location, 2, 0.3, 0, 0, 0);

        location.add(0, 2.5, 0);
        // At 8 degrees per step a lap takes 45 ticks, so the 0 to 360 counter covers eight laps.
        float angleRad = 8 * TrigTable.toRadians(angle);
        float x1 = 1.5f * TrigTable.cos(angleRad);
        float z1 = 1.5f * TrigTable.sin(angleRad);

        // With a count of 0, the vector (x1, -1.5, z1) at speed 0.1 sends the flame down and
        // outward. The second flame uses the negated horizontal part, so the two mirror each
        // other.
        location.getWorld().spawnParticle(Particle.FLAME, location, 0, x1, -1.5, z1, 0.1);
        location.getWorld().spawnParticle(Particle.FLAME, location, 0, -x1, -1.5, -z1, 0.1);

        angle++;
        if (angle > 360) {
            angle = 0;
        }
    }
}
