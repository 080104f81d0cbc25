/*
 * Spawns a slime two blocks in front of the owner that works as a ball. Other players who come
 * close kick it along their facing direction, and onUpdate keeps its horizontal motion going,
 * reflecting it when it stops against something. Each tick the stored velocity is compared with
 * the slime's actual velocity to tell a wall hit from ground friction. The slime is removed with a
 * puff after the gadget's duration or on unequip, and it is replaced when a new one is spawned.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityMarker;
import se.pelnetra.procosmetics.util.VectorUtil;

public class SlimeGadget extends AbstractGadget {

    /**
     * Share of speed kept when the ball bounces back: a stored x of 1.5 comes back as -1.2.
     */
    private static final double FRICTION = 0.8D;
    /**
     * Bounces from a speed at or below this are silent.
     */
    private static final double MIN_BOUNCE = 0.3D;

    private Location location;
    private Slime slime;
    /**
     * Velocity from the last update; when a component of the slime's real velocity drops to
     * exactly zero, it is treated as a hit against a wall.
     */
    private Vector velocity = new Vector();
    /**
     * Post-decremented in onUpdate, so after being set to 8 it blocks kicks for nine updates, and
     * the tenth can kick again.
     */
    private int bounceCooldown;


    public SlimeGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        if (slime != null) {
            slime.remove();
        }

        location = owner.getLocation();
        // Pitch is zeroed so the two-block step forward stays level even when the owner looks up
        // or down.
        location.setPitch(0);
        location.add(location.getDirection().multiply(2D));
        slime = plugin.getNMSEntityManager().getEntitySpawner()
                .spawn(location, Slime.class, entity -> {
                    entity.setRemoveWhenFarAway(false);
                    entity.setSize(2);

                    plugin.getNMSEntityManager().wrap(entity).removePathfinder();
                    EntityMarker.mark(entity);
                });

        // Stored velocity is reset so the new slime does not inherit the old one's motion.
        velocity.zero();

        plugin.getServer().getScheduler().runTaskLater(plugin, this::onGadgetUnequip, cosmeticType.getDurationInTicks());
    }

    @Override
    protected void onGadgetUnequip() {
        if (slime != null) {
            owner.getWorld().playSound(location, Sound.ENTITY_CHICKEN_EGG, 0.5F, 0.0F);
            // location.add moves the stored location up one block for the puff; onInteract
            // replaces it on the next use.
            location.getWorld().spawnParticle(Particle.CLOUD, location.add(0.0D, 1.0D, 0D), 10, 0.15F, 0.15F, 0.15F, 0.05F);

            slime.remove();
            slime = null;
        }
    }

    @Override
    protected boolean checkOnGround() {
        return true;
    }

    @Override
    protected boolean isEnoughSpace() {
        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        return true;
    }

    @Override
    public void onUpdate() {
        if (slime == null) {
            return;
        }

        if (bounceCooldown-- < 0) {
            // Check if there are any players close
            slime.getLocation(location);
            Player kicker = VectorUtil.getClosestOtherPlayer(owner, location, 1.3D);

            if (kicker != null) {
                location.getWorld().playSound(location, Sound.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR, 0.5F, 1.5F);
                location.getWorld().spawnParticle(Particle.SLIME, location, 10, 0.5D, 0.5D, 0.5D, 0.0D);

                // Use the player's direction
                location = kicker.getLocation(location);
                location.setPitch(0);
                // With pitch zeroed, the kick has a horizontal speed of 1.5 plus an upward 0.5.
                Vector direction = location.getDirection().multiply(1.5D);
                direction.setY(0.5D); // Small bounce

                // Stored too, so the following updates compare against the kick instead of the old
                // motion.
                velocity = direction;
                slime.setVelocity(direction);

                // Short cooldown before it can be kicked again
                bounceCooldown = 8;
                return;
            }
        }

        // The slime's real velocity this update, checked axis by axis against the stored one.
        Vector currentVelocity = slime.getVelocity();

        boolean bounced = false;

        // Check if it has stopped moving
        if (currentVelocity.getX() == 0D) {
            // Bounce the ball
            currentVelocity.setX(-velocity.getX() * FRICTION);

            // Only play the bounce sound for noticeable bounces
            if (Math.abs(velocity.getX()) > MIN_BOUNCE) {
                bounced = true;
            }
        } else if (Math.abs(velocity.getX() - currentVelocity.getX()) < 0.1D) {
            // Account for friction on the ground
            currentVelocity.setX(velocity.getX() * 0.98D);
        }

        // Check if it has stopped moving
        if (currentVelocity.getZ() == 0D) {
            // Bounce the ball
            currentVelocity.setZ(-velocity.getZ() * FRICTION);

            // Only play the bounce sound for noticeable bounces
            if (Math.abs(velocity.getZ()) > MIN_BOUNCE) {
                bounced = true;
            }
        } else if (Math.abs(velocity.getZ() - currentVelocity.getZ()) < 0.1D) {
            // Account for friction on the ground
            currentVelocity.setZ(velocity.getZ() * 0.98D);
        }

        // Only apply the velocity when no component is zero
        if (currentVelocity.getX() != 0D && currentVelocity.getY() != 0.0D && currentVelocity.getZ() != 0D) {
            slime.setVelocity(currentVelocity);
        }

        // Stored even when not applied, for example with y exactly 0, so the next update compares
        // against these values.
        velocity = currentVelocity;

        if (bounced) {
            // getLocation(location) refreshes the stored location to the slime's position for the
            // sound.
            slime.getWorld().playSound(slime.getLocation(location), Sound.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR, 0.5F, 1.5F);
        }
    }
}
