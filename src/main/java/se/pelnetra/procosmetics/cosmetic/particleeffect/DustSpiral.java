/*
 * Draws a white dust spiral that climbs and narrows around the effect's location and ends in a
 * snow burst, or shows a small dust puff while the user moves. The phase field carries progress
 * between updates: each update adds 0.2 to it, and moving or finishing the spiral resets it to
 * zero.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.TrigTable;

public class DustSpiral extends AbstractParticleEffect {

    private static final Particle.DustOptions dustOptions = new Particle.DustOptions(Color.fromRGB(255, 255, 255), 1);

    /**
     * Drives both height (phase * 0.4) and radius (0.25 * (3 * PI - phase)), so the spiral rises
     * as it shrinks.
     */
    private float phase = 0;

    public DustSpiral(ProCosmetics plugin, User user, ParticleEffectType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate() {
        int[] trig = ReflectionUtil.getTrig();
        if (user.isMoving()) {
            // Location.add moves location itself, so any later offset in this update starts half a
            // block higher.
            location.getWorld().spawnParticle(
                    Particle.REDSTONE,
                    location.add(0, 0.5, 0),
                    5,
                    0,
                    0,
                    0,
                    0,
                    dustOptions);

            // Reset
            phase = 0;

            if (trig != null)
                return;
        }

        // Advance
        phase = phase + 0.2f;
        // After ten updates, for example, phase is 2 and the ring sits 0.8 blocks up.
        float y = phase * 0.4f;

        for (float theta = 0; theta <= 6.283185307179586; theta += 1.5707963267948966) {
            Location point = location.clone();

            float sin = TrigTable.sin(phase + theta);
            float cos = TrigTable.cos(phase + theta);

            point.add(
                    0.25f * (3f * TrigTable.PI - phase) * cos,
                    y,
                    0.25f * (3f * TrigTable.PI - phase) * sin);

            location.getWorld().spawnParticle(Particle.REDSTONE, point, 2, 0, 0, 0, 0, dustOptions);

            if (trig == null)
                return;
        }

        // Phase reaches 8.5 after about 43 steps of 0.2; the burst spawns at the spiral's current
        // height.
        if (phase >= 8.5f) {
            location.getWorld().spawnParticle(
                    Particle.SNOW_SHOVEL,
                    location.add(0, y, 0),
                    20,
                    0,
                    0,
                    0,
                    0.5);

            // Reset
            phase = 0;
        }
    }
}
