/*
 * Each click fires a marked snowball that looks like blue dye. It starts 1.5 blocks above the
 * player's feet and moves along their view at twice the look vector, with a water splash and
 * sound. Every update trails a splash at each snowball still in the world. Snowballs stay in the
 * list until unequip, which removes them all and empties it.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityMarker;

public class SnowballGadget extends AbstractGadget {

    private static final Vector SPLASH_OFFSET = new Vector(0.0, 0.4, 0.0);

    private static final ItemStack BLUE_DYE_ITEM =
        new ItemStack(Material.BLUE_DYE);

    private final List<Projectile> snowballs;
    private Location shotLoc;

    public SnowballGadget(final ProCosmetics plugin, final User user, final GadgetType type) {
        super(plugin, user, type);
        this.snowballs = new ArrayList<>();
    }

    @Override
    protected void onInteract(final PlayerInteractEvent event) {
        this.shotLoc = this.player.getEyeLocation();
        // getLocation fills the same object with the feet location, replacing the eye position but
        // keeping yaw and pitch.
        this.shotLoc = this.player.getLocation(this.shotLoc);
        this.shotLoc.add(0.0,1.5,0.0);
        final Vector particleOffset = this.shotLoc.getDirection();
        // Tilts the burst upward: a level look of (0, 0, -1) becomes (0, 0.4, -1).
        particleOffset.add(SPLASH_OFFSET);

        this.snowballs.add(
            this.plugin.getNMSEntityManager().getEntitySpawner().spawn(this.shotLoc, Snowball.class, snowball -> {
                snowball.setVelocity(this.shotLoc.getDirection().multiply(2.0));
                snowball.setShooter(this.player);
                snowball.setItem(SnowballGadget.BLUE_DYE_ITEM);
                EntityMarker.mark(snowball);
            })
        );

        // With a count of 0, the three offsets act as the particle's direction and the last value
        // as its speed.
        this.player.getWorld().spawnParticle(
            Particle.WATER_SPLASH,
            this.shotLoc,
            /* Particle count: */ 0,
            /* Direction (DX, DY, DZ): */ particleOffset.getX(), particleOffset.getY(), particleOffset.getZ(),
            /* Particle speed: */ 1.0
        );
        this.shotLoc.getWorld().playSound(this.shotLoc, Sound.BLOCK_WATER_AMBIENT, 1.0f, 1.0f);
    }

    @Override
    public void onUpdate() {
        for (final Projectile snowball: this.snowballs) {
            // Invalid snowballs are skipped, not dropped, so the list grows with each shot until
            // unequip.
            if (snowball.isValid()) {
                // shotLoc doubles as the buffer for each snowball's location.
                this.player.getWorld().spawnParticle(
                    Particle.WATER_SPLASH,
                    snowball.getLocation(this.shotLoc),
                    /* Particle count: */ 0,
                    /* Direction (DX, DY, DZ): */ 0.0, 0.0, 0.0,
                    /* Particle speed: */ 1.0
                );
            }
        }
    }

    @Override
    public void onGadgetUnequip() {
        for (final Entity snowball: this.snowballs) {
            snowball.remove();
        }
        this.snowballs.clear();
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
