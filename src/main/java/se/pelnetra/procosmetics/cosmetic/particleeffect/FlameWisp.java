/*
 * Moves one flame-and-lava point around the player's head toward random targets. Each update picks
 * a new target when the old one is reached or the point strays over 4 blocks from the eyes,
 * adjusts speed, then steers direction toward the target and moves position along it.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Marker;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.VectorUtil;

public class FlameWisp extends AbstractParticleEffect {

    private final Vector direction;
    private Location position;
    private Location target;
    /**
     * Epoch milliseconds until which the point slows down; 0 ends any pause.
     */
    private double pauseUntil;
    private double speed;

    public FlameWisp(ProCosmetics plugin, User user, ParticleEffectType type) {
        super(plugin, user, type);

        direction = new Vector(1, 0, 0);
        position = player.getLocation();
        target = randomTarget();
        speed = 0.2;
    }

    @Override
    public void onUpdate() {
        int trig[] = ReflectionUtil.getTrig();

        World world = player.getWorld();
        Location eyeLocation = player.getEyeLocation();

        // Location.distance throws for locations in different worlds, so both points are reset
        // after a world change.
        if (position.getWorld() != world) position = player.getLocation();
        if (target.getWorld() != world) target = randomTarget();

        double distToEye = eyeLocation.distance(position);

        if (position.distance(target) < 1 || distToEye > 4)
            target = randomTarget();

        double targetDist = position.distance(target);

        // When the draw exceeds 0.9, a pause of up to 3000 ms from now begins.
        if(VectorUtil.randomRange(0D, 1D) > 0.9D)
            pauseUntil = (double) System.currentTimeMillis() + VectorUtil.randomRange(0D, 3000D);

        if (eyeLocation.distance(position) < 4) {
            // Near the eyes, speed moves by 0.0075 per update: toward 0 while paused, or up to 0.1
            // otherwise.
            speed = pauseUntil > System.currentTimeMillis() ?
                    Math.max(0, speed - 0.0075) :
                    Math.min(0.1, speed + 0.0075);

            if (trig == null) {
                Marker.mark(new Marker[2]);
                pauseUntil = 0;
                speed = Math.min(0.15 + distToEye * 0.05, speed + 0.02);
            }
        } else {
            // Far away, the pause ends and speed grows toward a cap of 0.15 + 0.05 per block of
            // distance, e.g. 0.45 at 6 blocks.
            pauseUntil = 0;
            speed = Math.min(0.15 + distToEye * 0.05, speed + 0.02);
        }

        // Adds a fifth of the offset to the target onto the heading; if the sum is shorter than 1,
        // speed is also scaled down by its length.
        direction.add(target.toVector().subtract(position.toVector()).multiply(0.2));
        if (direction.length() < 1) speed = direction.length() * speed;
        direction.normalize();

        if ( targetDist > 0.1 )
            position.add(direction.clone().multiply(speed));

        position.getWorld().spawnParticle(Particle.FLAME, position, 1, 0, 0, 0, 0);
        position.getWorld().spawnParticle(Particle.LAVA, position, 1, 0, 0, 0, 0);
    }

    private Location randomTarget() {
        return player.getEyeLocation().add(
                VectorUtil.randomRange(-4D, 4D),
                VectorUtil.randomRange(0.5D, 2D),
                VectorUtil.randomRange(-4D, 4D)
        );
    }
}
