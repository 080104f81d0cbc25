/*
 * Draws a sideways line of ten colored dust particles across the player, raised 0.1, on each
 * update. While the user moves, cycleColor first steps the shared red, green and blue fields one
 * notch around a rainbow. Each point is built in the player's local frame and rotated by the
 * negated yaw, so the line stays across the direction the player faces.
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

public class ColorFadeEffect extends AbstractParticleEffect {

    /**
     * Starts at pure red. cycleColor keeps every channel a multiple of 15 between 0 and 255, and
     * its equality tests depend on that.
     */
    private int red = 255, green, blue;

    public ColorFadeEffect(ProCosmetics plugin, User user, ParticleEffectType effectType) {
        super(plugin, user, effectType);
    }

    @Override
    public void onUpdate() {
        location.add(0, 0.1, 0);
        int[] flags = ReflectionUtil.getFlags();
        // Points run from -0.85 in steps of 0.2, so the tenth sits at about 0.95 and the line is
        // roughly centered on the player.
        float x = -0.85f;
        float angle = -TrigTable.toRadians(location.getYaw());

        Vector vector = new Vector();

        if (user.isMoving()) {
            cycleColor();
        }

        for (int i = 0; i < 10; i++) {
            vector.setX(x);
            vector.setZ(0);
            VectorUtil.rotateAroundY(vector, angle);

            // Adding the vector and then subtracting it returns location to the line's center
            // before the next point is placed.
            location.add(vector);

            location.getWorld().spawnParticle(Particle.REDSTONE, location, 2, 0, 0, 0, 0,
                    new Particle.DustOptions(Color.fromRGB(red, green, blue), 1));
            location.subtract(vector);

            x+= 0.2f;

            if (flags == null) {
                break;
            }
        }
    }

    /**
     * Moves one channel by 15 per phase, in this order: green rises, red falls, blue rises, green
     * falls, red rises, blue falls. At a phase boundary two tests can pass in one call. For
     * example, green reaching 255 lets red drop to 240 in the same call.
     */
    private void cycleColor() {
        if (red == 255 && green < 255 && blue == 0) {
            green += 15;
        }

        if (green == 255 && red > 0 && blue == 0) {
            red -= 15;
        }

        if (green == 255 && blue < 255 && red == 0) {
            blue += 15;
        }

        if (blue == 255 && green > 0 && red == 0) {
            green -= 15;
        }

        if (blue == 255 && red < 255 && green == 0) {
            red += 15;
        }

        if (red == 255 && blue > 0 && green == 0) {
            blue -= 15;
        }
    }
}
