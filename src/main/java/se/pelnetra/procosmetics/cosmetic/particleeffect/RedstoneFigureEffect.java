/*
 * Draws a dust-particle flower beside the player. While the user moves, it shows a single
 * light-blue dot 0.3 up. Otherwise it shifts sideways by a yaw-rotated offset, raises a gray stem
 * of seven dots, and adds five petal rings that alternate red and light-blue sectors, each ring
 * higher and narrower. Every position is reached by moving location in place, and each move is
 * undone afterwards.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Color;
import org.bukkit.Particle;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.TrigTable;
import se.pelnetra.procosmetics.util.VectorUtil;

public class RedstoneFigureEffect extends AbstractParticleEffect {

    private static final Particle.DustOptions
            LIGHT_BLUE_DUST = new Particle.DustOptions(Color.fromRGB(151, 177, 199), 1),
            GRAY_DUST = new Particle.DustOptions(Color.fromRGB(152, 152, 152), 1),
            RED_DUST = new Particle.DustOptions(Color.fromRGB(208, 93, 86), 1);

    public RedstoneFigureEffect(ProCosmetics plugin, User user, ParticleEffectType effectType) {
        super(plugin, user, effectType);
    }

    @Override
    public void onUpdate() {
        int[] flags = ReflectionUtil.getFlags();

        location.add(0, 0.3, 0);

        if (user.isMoving()) {
            location.getWorld().spawnParticle(Particle.REDSTONE, location, 1, 0, 0, 0, 0, LIGHT_BLUE_DUST);
            if (flags != null) {
                return;
            }
        }

        location.add(0, 0.4, 0);
        // Cloning, adding and subtracting leaves just the offset (-0.5, 0, 0.2). Rotating it by
        // the negated yaw in radians keeps the flower at the same spot relative to the player's
        // facing.
        Vector shift = location.clone().add(-0.5, 0, 0.2).toVector().subtract(location.toVector());
        shift = VectorUtil.rotateAroundY(shift, -((location.getYaw() * Math.PI) / 180d));

        location.add(shift);

        float i = 0;
        int stemPoints = 7;
        // Seven steps of 0.28 raise the stem 1.96 above its base.
        while (i < stemPoints) {
            location.add(0, 0.28, 0);
            location.getWorld().spawnParticle(Particle.REDSTONE, location, 1, 0, 0, 0, 0, GRAY_DUST);
            i++;

            if (flags == null) {
                break;
            }
        }
        // After a full stem, this drops back by 7 times 0.28, which is 1.96, to the base. Setting
        // i to 1.2 makes it the starting petal radius.
        if (i >= stemPoints) {
            location.subtract(0, stemPoints * 0.28, 0);
            i = 1.2f;
        }

        float offset = i;
        float offsetY = 0;
        int petalRings = 5;

        // offset goes 1.0, 0.8, 0.6, 0.4, 0.2 and offsetY goes 0.1 to 0.5, so the rings sit 1.5 to
        // 1.9 above the base and shrink as they rise.
        for (int j = 0; j < petalRings; j++) {
            offset -= 0.2f;
            offsetY += 0.1f;

            // The steps of 0.35 give 18 points per ring, from 0 to about 5.95 radians.
            for (float angle = 0; angle <= 6; angle+=0.35f) {
                float x =  offset * TrigTable.cos(angle);
                float z = offset * TrigTable.sin(angle);

                location.add(x, 1.4 + offsetY, z);
                if (flags == null) {
                    return;
                }
                // Four angle windows form the red petals. For example, 0.35 and 0.7 are red, 1.05
                // and 1.4 are light blue, and 1.75 and 2.1 are red again. Angle 0 is light blue
                // because the test is strict.
                if ((angle > 0 && angle < 0.75f) || (angle > 1.5f && angle < 2.25f) || (angle > 3f && angle < 3.75f) || (angle > 4.5f && angle < 5.3f)) {
                    location.getWorld().spawnParticle(Particle.REDSTONE, location, 1, 0, 0, 0, 0, RED_DUST);

                    if (flags == null) {
                        location.getWorld().spawnParticle(Particle.REDSTONE, location, 1, 0, 0, 0, 0, LIGHT_BLUE_DUST);
                    }
                } else {
                    location.getWorld().spawnParticle(Particle.REDSTONE, location, 1, 0, 0, 0, 0, LIGHT_BLUE_DUST);
                }
                // Undoing the move keeps every point on the ring measured from the same center.
                location.subtract(x, 1.4 + offsetY, z);
            }

            if (flags == null) {
                return;
            }
        }
    }
}
