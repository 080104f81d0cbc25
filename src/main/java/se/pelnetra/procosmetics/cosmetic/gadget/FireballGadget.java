/*
 * Places an entity structure at the player, shows smoke at a point in front of it, then on the
 * hundredth update spawns a fireball there with the player as shooter. A tick counter in onUpdate
 * drives these phases, and a null spawnLocation turns updates off. The unequip scheduled after the
 * duration removes any live fireball and resets the counter and both locations, so the next use
 * starts the sequence again.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityMarker;
import se.pelnetra.procosmetics.util.EntityStructure;
import se.pelnetra.procosmetics.util.VectorUtil;

public class FireballGadget extends StructureGadget<EntityStructure> {

    private Location startLocation;
    private Location spawnLocation;
    /**
     * Held only while a spawned fireball exists; cleared when it has lived over 200 ticks or on
     * unequip.
     */
    private Entity fireball;
    /**
     * Counts updates since the last placement; reset to 0 on unequip.
     */
    private int ticks;

    public FireballGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type, new EntityStructure(type.getStructureData()));
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        this.startLocation = this.player.getLocation();
        // place returns the rotation it gave the structure, which is reused below so the spawn
        // point turns with it.
        double rotation = this.structure.place(this.startLocation);

        // Offset (0, 1, 4.6) is one block up and 4.6 along z, rotated about Y by the structure's
        // rotation.
        this.spawnLocation = this.startLocation.clone().add(VectorUtil.rotateAroundY(new Vector(0.0, 1.0, 4.6), rotation));

        // Unsummon gadget after duration is over
        this.plugin.getServer().getScheduler().runTaskLater(this.plugin, this::onGadgetUnequip, this.type.getDurationInTicks());
    }

    @Override
    public void onUpdate() {
        if (this.spawnLocation == null) {
            return;
        }

        // Incremented first, so updates 1 to 99 show smoke, update 100 fires once, and later
        // updates only run the lifetime check.
        this.ticks++;

        // Display some particles and play a sound when
        // the gadget is summoned and when the fireball
        // is fired.
        if (this.ticks < 100) {
            this.spawnLocation.getWorld().spawnParticle(Particle.SMOKE_LARGE, this.spawnLocation, 0);
        } else if (this.ticks == 100){
            // The consumer sets the shooter, turns off visual fire and marks the fireball before
            // it is returned and kept.
            this.fireball = this.plugin.getNMSEntityManager().getEntitySpawner().spawn(this.spawnLocation, Fireball.class, fireball -> {
                fireball.setShooter(this.player);
                fireball.setVisualFire(false);

                EntityMarker.mark(fireball);
            });
            this.spawnLocation.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, this.spawnLocation, 1);

            this.spawnLocation.getWorld().playSound(this.spawnLocation, Sound.ENTITY_GHAST_SHOOT, 0.5F, 1F);
        }

        // Remove the fireball after 200 ticks
        if (this.fireball != null) {
            // getTicksLived is the fireball's own age, separate from this.ticks.
            if (this.fireball.getTicksLived() > 200) {
                this.fireball.remove();
                this.fireball = null;
            }
        }
    }

    @Override
    protected void onGadgetUnequip() {
        super.onGadgetUnequip();

        // Make sure the fireball doesn't stay in the
        // world longer than the gadget is active.
        if (this.fireball != null) {
            this.fireball.remove();
            this.fireball = null;
        }

        // Resetting the counter lets the next placement repeat the smoke-then-fire sequence from
        // the start.
        this.ticks = 0;

        // A null spawnLocation makes onUpdate return at once until the next use.
        this.spawnLocation = null;
        this.startLocation = null;
    }
}
