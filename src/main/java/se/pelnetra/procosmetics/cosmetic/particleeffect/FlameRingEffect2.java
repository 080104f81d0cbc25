/*
 * While the user moves, it drops two flames on either side of the location, 0.1 away along the
 * yaw's cosine and sine. Otherwise it draws one flame per tick, one block up, on a unit circle.
 * The circle is tilted 45 degrees about X and then turned by the player's yaw, so the ring leans
 * relative to where the player faces.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Particle;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.TrigTable;
import se.pelnetra.procosmetics.util.VectorUtil;

public class FlameRingEffect2 extends AbstractParticleEffect {

    private static final Vector OFFSET_UP = new Vector(0, 0.6, 0);

    private static final float speed = 10f;

    private int angle;
    private final Vector direction = new Vector();

    public FlameRingEffect2(ProCosmetics plugin, User user, ParticleEffectType effectType) {
        super(plugin, user, effectType);
    }

    @Override
    public void onUpdate() {
        int[] flags = ReflectionUtil.getFlags();
        if (user.isMoving()) {
            float angleRad = TrigTable.toRadians(location.getYaw());
            float x1 = 0.1f * TrigTable.cos(angleRad);
            float z1 = 0.1f * TrigTable.sin(angleRad);

            location.getWorld().spawnParticle(Particle.FLAME, location.add(x1, 0, z1), 1, 0.3, 0, 0.6, 0);
            // The second call subtracts twice the offset, moving from the first flame to the
            // mirrored point and leaving location at minus the offset.
            location.getWorld().spawnParticle(Particle.FLAME, location.subtract(2 * x1, 0, 2 * z1), 1, 0.3, 0, 0.6, 0);

            if (flags != null) {
                return;
            }
        }

        location.add(0, 1, 0);

        // speed acts on the angle, not the size: 10 degrees per tick around a unit circle, one
        // lap every 36 ticks.
        float angleRad = speed * TrigTable.toRadians(angle);
        float x1 = TrigTable.cos(angleRad);
        float z1 = TrigTable.sin(angleRad);
        direction.setX(x1);
        direction.setZ(z1);
        // The circle is tilted before the yaw turn, so the tilt stays fixed relative to the
        // player's facing.
        VectorUtil.rotateAroundAxisX(direction, TrigTable.toRadians(45));
        VectorUtil.rotateAroundY(direction, -TrigTable.toRadians(location.getYaw()));

        // With a count of 0 and no offsets, exactly one flame appears at the ring point.
        location.getWorld().spawnParticle(Particle.FLAME, location.add(direction), 0);

        // The test reads angle before it is incremented, so 361 is still drawn before the reset.
        // The drawn values are 0 to 361, which is ten laps plus one extra 10-degree step.
        if (angle++ > 360) {
            angle = 0;
        }
    }
}
