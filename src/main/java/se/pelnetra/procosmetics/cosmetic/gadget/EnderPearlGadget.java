/*
 * Lets the player ride a thrown ender pearl. A click while not sneaking spawns a marked pearl at
 * eye level, moving at twice the look vector, and seats the player on it. While the pearl exists,
 * onUpdate trails cloud particles from it off the main thread. On a hit, a firework bursts and the
 * player is moved to the centre of the hit block with their view kept, then pushed up on the next
 * tick. Leaving the pearl early bursts a firework and removes the pearl.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Firework;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;
import org.spigotmc.event.entity.EntityDismountEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityMarker;

public class EnderPearlGadget extends AbstractGadget {

    /**
     * Built once and shared by every firework this gadget detonates.
     */
    private final static FireworkEffect FIREWORK_EFFECT = FireworkEffect.builder()
        .trail(true).flicker(false)
        .withColor(Color.PURPLE)
        .withFade(Color.AQUA)
        .with(FireworkEffect.Type.BALL_LARGE)
        .build();

    private EnderPearl pearl;
    /**
     * Set to the eye location on each throw, then reused as the buffer for later getLocation
     * calls.
     */
    private Location shotLoc;

    public EnderPearlGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type);
        this.setAsynchronousUpdate(true);
    }

    @Override
    protected boolean canInteract(PlayerInteractEvent event) {
        // The interaction event is cancelled even when sneaking stops the throw.
        event.setCancelled(true);
        return !this.player.isSneaking();
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        this.shotLoc = this.player.getEyeLocation();

        this.pearl = this.plugin.getNMSEntityManager().getEntitySpawner().spawn(this.shotLoc, EnderPearl.class, pearl -> {
            pearl.setVelocity(this.shotLoc.getDirection().multiply(2.0));
            EntityMarker.mark(pearl);
        });

        this.pearl.addPassenger(this.player);

        this.user.setFallDamageProtection(15);
    }

    @Override
    public void onUpdate() {
        // The pearl is null after clearPearl and invalid once gone from the world. This runs off
        // the main thread, so it reads the field once and leaves shotLoc to the hit handler.
        final EnderPearl pearl = this.pearl;
        if (pearl != null && pearl.isValid()) {
            pearl.getWorld().spawnParticle(
                Particle.CLOUD,
                pearl.getLocation(),
                1,
                0.0, 0.0, 0.0,
                0.0);
        }
    }

    @Override
    public void onGadgetUnequip() {
        this.clearPearl();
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

    @EventHandler
    public void onProjectileHit(final ProjectileHitEvent event) {
        // Identity check: hits by other projectiles, or any hit after clearPearl has nulled the
        // field, are ignored.
        if (event.getEntity() != this.pearl) {
            return;
        }

        final Location hitLocation = this.pearl.getLocation(this.shotLoc);
        this.spawnFirework(hitLocation);

        // Teleport the rider to the centre of the hit block, keeping their view direction.
        hitLocation.setX(hitLocation.getBlockX() + 0.5);
        hitLocation.setZ(hitLocation.getBlockZ() + 0.5);
        final Location playerLocation = this.player.getLocation();
        hitLocation.setPitch(playerLocation.getPitch());
        hitLocation.setYaw(playerLocation.getYaw());

        this.player.teleport(hitLocation);
        // Runs on the next server tick, after the teleport, and adds 0.8 to the vertical speed.
        this.plugin.getServer().getScheduler().runTask(this.plugin, () -> {
            this.player.setVelocity(this.player.getVelocity().add(new Vector(0.0, 0.8, 0.0)));
        });
        event.setCancelled(true);
    }

    @EventHandler
    public void onEntityDismount(final EntityDismountEvent event) {
        // Reacts only to dismounts from this pearl. The firework bursts where the dismounting
        // entity is.
        if (event.getDismounted() != this.pearl) {
            return;
        }

        final Location dismountLocation = event.getEntity().getLocation(this.shotLoc);
        this.spawnFirework(dismountLocation);
        this.clearPearl();
    }

    /**
     * Removes and forgets the pearl; with no pearl a call does nothing.
     */
    private void clearPearl() {
        if (this.pearl != null) {
            this.pearl.remove();
            this.pearl = null;
        }
    }

    private void spawnFirework(final Location location) {
        final Firework firework = this.plugin.getNMSEntityManager().getEntitySpawner().spawn(location, Firework.class, fw -> {
            final FireworkMeta meta = fw.getFireworkMeta();
            meta.addEffect(EnderPearlGadget.FIREWORK_EFFECT);
            fw.setFireworkMeta(meta);
            EntityMarker.mark(fw);
        });
        // Detonated right after spawning, so the burst appears in place with no flight.
        firework.detonate();
    }

}
