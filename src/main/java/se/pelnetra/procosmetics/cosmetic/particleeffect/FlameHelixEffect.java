/*
 * Shows a single flame 0.4 up while the user moves. Otherwise it draws two flames at 0.2 up,
 * mirrored through the vertical axis. Their distance from the axis swings with a sine of phase,
 * and their direction turns with spiralAngle.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Particle;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.TrigTable;

public class FlameHelixEffect extends AbstractParticleEffect {

    private float spiralAngle;
    /**
     * Runs 0 to 179 at 4 degrees per step, so one pass covers 720 degrees, two full sine periods.
     */
    private int phase;

    public FlameHelixEffect(ProCosmetics plugin, User user, ParticleEffectType effectType) {
        super(plugin, user, effectType);
    }

    @Override
    public void onUpdate() {
        int[] flags = ReflectionUtil.getFlags();

        location.add(0, 0.2, 0);

        if (user.isMoving()) {
            location.getWorld().spawnParticle(Particle.FLAME, location.add(0, 0.2, 0), 1, 0, 0, 0, 0.1);

            if (flags != null) {
                return;
            }
        }

        float angle = 4 * TrigTable.toRadians(phase);
        // amp ranges from -2 to 2. For example, phase 22 gives 88 degrees and amp near 2.0. A
        // negative amp swaps the two flames' sides.
        float amp = 2.0f * TrigTable.sin(angle);

        phase++;
        if (phase >= 180) {
            phase = 0;
        }

        spiralAngle += 0.15f;
        // Resets to 0 once it passes pi, after 21 steps of 0.15. The mirrored pair plus the sign
        // of amp still reaches every direction.
        if (spiralAngle > Math.PI) {
            spiralAngle = 0;
        }

        float x1 = amp * TrigTable.cos(spiralAngle);
        float z1 = amp * TrigTable.sin(spiralAngle);

        location.add(x1, 0, z1);
        location.getWorld().spawnParticle(Particle.FLAME, location, 2, 0, 0, 0, 0);
        // Subtracting twice the offset jumps from the first flame to its mirror image on the
        // opposite side.
        location.subtract(2 * x1, 0, 2 * z1);
        location.getWorld().spawnParticle(Particle.FLAME, location, 2, 0, 0, 0, 0);
    }
}
