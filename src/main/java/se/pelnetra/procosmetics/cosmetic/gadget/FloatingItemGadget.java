/*
 * For the gadget's duration, each update plays a pickup sound at the player, sparks a particle 1.8
 * blocks above the player and throws a random item entity from there that is removed after 60
 * ticks. The active flag and the ticksElapsed counter gate this, capping it at 90 drops per use; a
 * task scheduled in onInteract clears both when the duration ends.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.BlockMaterials;
import se.pelnetra.procosmetics.util.VectorUtil;

public class FloatingItemGadget extends AbstractGadget {

    /**
     * Ticks each dropped item lives before removeAfter takes it away.
     */
    private static final int lifetimeTicks = 60;

    /**
     * True from use until the scheduled task ends the effect.
     */
    private boolean active;
    /**
     * Drops made in this use; the update stops at 90.
     */
    private int ticksElapsed;
    private Location particleLocation;

    public FloatingItemGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        // Get players position
        this.particleLocation = this.player.getLocation();
        this.active = true;

        // Stop the effect after duration is over
        this.plugin.getServer().getScheduler().runTaskLater(this.plugin, () -> {
            // Ending the effect here rather than through unequip leaves the gadget equipped.
            this.active = false;
            this.ticksElapsed = 0;
        }, this.type.getDurationInTicks());
    }

    @Override
    public void onUpdate() {
        if (this.active && this.ticksElapsed < 90) {
            // getLocation(particleLocation) writes the player's current position into
            // particleLocation, so the 1.8 added next is measured from the player each update and
            // the point does not climb across updates.
            this.player.getWorld().playSound(this.player.getLocation(this.particleLocation), Sound.ENTITY_ITEM_PICKUP, 1, 1);
            this.particleLocation.add(0, 1.8, 0);
            // With count 0 the three offsets act as a direction and 0.5 as speed, so one spark
            // flies up and outward.
            this.particleLocation.getWorld().spawnParticle(Particle.FIREWORKS_SPARK, this.particleLocation, 0, VectorUtil.randomRange(-1, 1), VectorUtil.randomRange(0.5, 1), VectorUtil.randomRange(-1, 1), 0.5);
            dropItem(this.particleLocation, BlockMaterials.randomItem());

            // At 90 further updates do nothing until the counter is reset.
            this.ticksElapsed++;
        }
    }

    @Override
    public void onGadgetUnequip() {
        // Only the counter is reset here; active is cleared by the task scheduled on use.
        this.ticksElapsed = 0;
    }

    @Override
    protected boolean checkOnGround() {
        // Can be activated no matter where we are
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

    /**
     * Creates an item entity in the location's world, gives it a random velocity of -0.3 to 0.3
     * horizontally and 0.5 to 1 upward, places it at the location, spawns it, and schedules its
     * removal after lifetimeTicks.
     */
    protected void dropItem(Location location, ItemStack itemStack) {
        AbstractNMSEntity entityItem = this.plugin.getNMSEntityManager().createEntity(location.getWorld(), NMSEntityType.ITEM);
        entityItem.setEntityItemStack(itemStack);

        entityItem.setVelocity(VectorUtil.randomRange(-0.3, 0.3), VectorUtil.randomRange(0.5, 1), VectorUtil.randomRange(-0.3, 0.3));

        entityItem.setPositionRotation(location);
        entityItem.spawn();
        entityItem.removeAfter(lifetimeTicks);
    }
}
