/*
 * Shows a flame particle shooting off beside the owner's shoulder on each update for a set time
 * after use, with a fire sound. onInteract turns the active flag on and schedules onGadgetUnequip
 * to turn it off after the gadget's duration. onUpdate does nothing while the flag is off.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class FlameTrailGadget extends AbstractGadget {

    private Location location;

    boolean active;

    public FlameTrailGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        location = owner.getEyeLocation();
        active = true;

        plugin.getServer().getScheduler().runTaskLater(plugin, this::onGadgetUnequip, cosmeticType.getDurationInTicks());
    }

    @Override
    public void onUpdate() {
        if (!active) {
            return;
        }

        // Copies the owner's feet location into the same object instead of allocating a new one
        // each tick.
        location = owner.getLocation(location);
        Vector direction = location.getDirection();
        // A horizontal vector at right angles to the facing direction, half a block long: facing
        // (0, 0, 1) gives (-0.5, 0, 0).
        Vector side = new Vector(-direction.getZ(), 0, direction.getX()).multiply(0.5D);
        Location flamePosition = location.clone().add(side).add(0, 0.95D, 0);

        // Make small variation in the velocity for the flames direction
        Vector variation = new Vector(Math.random() - Math.random(), Math.random() - Math.random(), Math.random() - Math.random());
        // Each variation component is the difference of two random numbers, so it lies between -1
        // and 1.
        Vector flameDirection = direction.clone().add(variation);
        flameDirection.multiply(8D); // Velocity
        // Converted to a Location only to read its x, y and z; with count 0, Bukkit uses these as
        // the particle's direction and 0.1 as its speed.
        Location flameVelocity = flameDirection.toLocation(owner.getWorld());

        // Spawn a flame "on" their shoulder
        owner.getWorld().spawnParticle(Particle.FLAME, flamePosition, 0, flameVelocity.getX(), flameVelocity.getY(), flameVelocity.getZ(), 0.1D);
        location.getWorld().playSound(location, Sound.BLOCK_FIRE_AMBIENT, 1, 1);
    }

    @Override
    public void onGadgetUnequip() {
        active = false;
    }

    @Override
    protected boolean checkOnGround() {
        return false;
    }

    @Override
    protected boolean isEnoughSpace() {
        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        return false;
    }
}
