/*
 * Leaves portal particles and black dust at the feet while the user moves. Otherwise it draws a
 * six-armed spiral of black dust around the player, turning slowly as angle grows. On every fourth
 * idle tick it also fires a flame from a random nearby point toward the player and scatters portal
 * particles. Before each spiral point and before the flame, location is reloaded from the player's
 * position.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.TrigTable;
import se.pelnetra.procosmetics.util.VectorUtil;

public class PortalSpiralEffect extends AbstractParticleEffect {

    /**
     * Black dust of size 1, shared by every instance.
     */
    private static final Particle.DustOptions DUST_OPTIONS = new Particle.DustOptions(Color.fromRGB(0, 0, 0), 1);

    private int angle;

    public PortalSpiralEffect(ProCosmetics plugin, User user, ParticleEffectType effectType) {
        super(plugin, user, effectType);
    }

    @Override
    public void onUpdate() {
        int[] flags = ReflectionUtil.getFlags();
        if (user.isMoving()) {
            location.getWorld().spawnParticle(Particle.PORTAL, location, 4, 0.1, 0.1, 0.1, 0);
            location.getWorld().spawnParticle(Particle.REDSTONE, location.add(0, 0.3, 0), 2, 0, 0, 0, 0, DUST_OPTIONS);

            if (flags != null) {
                return;
            }
        }

        location.add(0, 0.1, 0);

        float radRadius = 1f;
        // Turns 0.02 radians per tick. With the counter running 0 to 360, the spiral reaches 7.2
        // radians before it resets.
        float radAngle = 0.02f * angle;
        // Six arms, 60 degrees apart.
        float radStep = TrigTable.PI * 2.0f / 6;
        // Along each arm, the six points step 0.25 outward in radius and 0.25 radians in angle,
        // which bends the arm. For example, j 4 gives radius 1.0 at the arm angle plus 1.0 radian.
        float particleScale = 1f / 4f;

        for (int i = 1; i <= 6; i++) {
            // Without flags the spiral is skipped and the flame burst below always runs
            if (flags == null) {
                break;
            }
            float armAngle = radStep * i;
            for (int j = 0; j < 6; j++) {
                float particleAngle = j * particleScale + armAngle;
                float particleRadius = j * particleScale * radRadius;
                float x1 = TrigTable.cos(particleAngle) * particleRadius;
                float z1 = TrigTable.sin(particleAngle) * particleRadius;
                vector.setX(x1);
                vector.setZ(z1);

                VectorUtil.rotateAroundY(vector, radAngle);

                // player.getLocation(location) copies the player's position into location, so each
                // point is measured from the player rather than from the raised point.
                location.getWorld().spawnParticle(Particle.REDSTONE, player.getLocation(location).add(vector), 0, 0, 0, 0, 0, DUST_OPTIONS);
            }
        }

        // When flags is present, this runs on ticks where angle is 0, 4, 8 and so on.
        if (flags == null || angle % 4 == 0) {
            player.getLocation(location);
            Location target = location.clone().add(VectorUtil.randomRange(-1.7, 1.7), VectorUtil.randomRange(0.5, 0.7), VectorUtil.randomRange(-1.7, 1.7));
            // diff points from the target back to the player. With a count of 0, Bukkit uses the
            // offsets as the direction and 0.08 as the speed, so the flame travels toward the
            // player.
            Vector diff = location.toVector().subtract(target.toVector());
            location.getWorld().spawnParticle(Particle.FLAME, target, 0, diff.getX(), diff.getY(), diff.getZ(), 0.08);

            location.getWorld().spawnParticle(Particle.PORTAL, location, 3, 0.6, 0, 0.6, 0);
        }

        angle++;
        if (angle > 360) {
            angle = 0;
        }
    }
}
