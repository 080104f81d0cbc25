/*
 * Spawns a charged wither skull at the owner's eyes with the owner riding it, and turns its
 * explosion into sound and particles only. onUpdate trails a cloud behind the skull and calls
 * explode once the skull has lived longer than the gadget's duration. A primed explosion of the
 * skull is cancelled and handled the same way, and its projectile hits are cancelled. Each new
 * use, and each unequip, removes the previous skull first.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityMarker;
import se.pelnetra.procosmetics.util.McVersion;
import se.pelnetra.procosmetics.util.VersionUtil;

public class WitherSkullGadget extends AbstractGadget {

    private WitherSkull skull;

    /**
     * Last known skull position, updated each tick; explode plays its effects here.
     */
    private Location location;

    public WitherSkullGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        removeSkull();

        location = owner.getEyeLocation();
        skull = plugin.getNMSEntityManager().getEntitySpawner().spawn(location, WitherSkull.class, entity -> {
            entity.setPersistent(false);
            // These flags make the skull invulnerable and give its explosion no radius and no
            // fire.
            entity.setInvulnerable(true);
            entity.setCharged(true);
            entity.setIsIncendiary(false);
            entity.setYield(0F);
            entity.setShooter(owner);

            // Before 1.20 the skull is given the owner's look direction as its velocity; from 1.20
            // no velocity is set here.
            if (VersionUtil.isBefore(McVersion.v1_20)) {
                entity.setVelocity(location.getDirection());
            }

            EntityMarker.mark(entity);
        });
        skull.addPassenger(owner);
    }

    @Override
    protected void onGadgetUnequip() {
        removeSkull();
    }

    @Override
    public void onUpdate() {
        if (skull == null || !skull.isValid()) {
            return;
        }

        location = skull.getLocation(location);
        location.getWorld().spawnParticle(Particle.CLOUD, location, 0);
        location.getWorld().playSound(location, Sound.ENTITY_LEASH_KNOT_BREAK, 0.3F, 2F);

        // Ticks lived are compared with the gadget's duration, so the ride lasts about that long
        // before the skull pops.
        if (skull.getTicksLived() > cosmeticType.getDurationInTicks()) {
            explode();
        }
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
        return true;
    }

    private void removeSkull() {
        if (skull != null) {
            skull.remove();
            skull = null;
        }
    }

    @EventHandler
    public void onExplosionPrime(ExplosionPrimeEvent event) {
        if (event.getEntity() == skull) {
            // The real explosion is cancelled and replaced by explode's effects.
            event.setCancelled(true);
            explode();
        }
    }

    /**
     * ignoreCancelled means this runs only for hits that no earlier listener has already
     * cancelled.
     */
    @EventHandler(ignoreCancelled = true)
    public void onProjectileHit(ProjectileHitEvent event) {
        if (event.getEntity() == skull) {
            event.setCancelled(true);
        }
    }

    private void explode() {
        location.getWorld().playSound(location, Sound.ENTITY_WITHER_BREAK_BLOCK, 0.5F, 1F);
        location.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, location, 1, 0.1D, 0.1D, 0.1D, 0.1D);

        // The effects use the stored location: where onUpdate last saw the skull, or the owner's
        // eyes if no update has run yet.
        removeSkull();
    }
}
