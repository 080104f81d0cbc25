/*
 * Launches one firework with random colors each time the gadget is used, with no structure, stored
 * state or per-tick work. The update and unequip hooks are empty, and the overrides let it be used
 * off the ground, with no space check and without unequipping on teleport.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.FireworkMeta;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityMarker;
import se.pelnetra.procosmetics.util.VectorUtil;

public class FireworkGadget extends AbstractGadget {

    public FireworkGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type);
        // Updates are flagged asynchronous; onUpdate here does nothing.
        setAsynchronousUpdate(true);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        String key = EntityTrio.getKey();

        // Center firework above block player clicked on,
        // or above the players feet.
        Location launchLocation;

        if (event.getClickedBlock() != null) {
            // Block corner plus (0.5, 1, 0.5) is the middle of the clicked block's top face, e.g.
            // block (10, 64, -3) gives (10.5, 65, -2.5).
            launchLocation = event.getClickedBlock().getLocation().clone().add(0.5, 1, 0.5);

            if (key == null)
                launchLocation = this.player.getLocation();
        } else {
            launchLocation = this.player.getLocation();
        }

        // The consumer configures the firework's effect and power before spawning finishes.
        this.plugin.getNMSEntityManager().getEntitySpawner().spawn(launchLocation, Firework.class, firework -> {
            // Colors use random 0 to 255 components in blue, green, red order; flicker is a coin
            // flip.
            FireworkMeta meta = firework.getFireworkMeta();

            // Set a random color
            meta.addEffect(FireworkEffect.builder()
                    .flicker(VectorUtil.RANDOM.nextBoolean())
                    .withColor(Color.fromBGR(VectorUtil.randomInt(0, 255), VectorUtil.randomInt(0, 255), VectorUtil.randomInt(0, 255)))
                    .withFade(Color.fromBGR(VectorUtil.randomInt(0, 255), VectorUtil.randomInt(0, 255), VectorUtil.randomInt(0, 255)))
                    .with(FireworkEffect.Type.STAR)
                    .build());
            // Power sets how long the firework flies before it bursts.
            meta.setPower(2);

            // The edited meta only takes effect once written back here.
            firework.setFireworkMeta(meta);

            EntityMarker.mark(firework);
        });
    }

    @Override
    public void onUpdate() {
        // Nothing
    }

    @Override
    public void onGadgetUnequip() {
        // Nothing
    }

    @Override
    protected boolean checkOnGround() {
        // False lets the gadget be used while not standing on the ground.
        return false;
    }

    @Override
    protected boolean isEnoughSpace() {
        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        // Teleporting does not unequip this gadget.
        return false;
    }
}
