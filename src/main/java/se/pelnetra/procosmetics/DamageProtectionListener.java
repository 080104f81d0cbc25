/*
 * Cancels damage in two cases: any damage to an entity that EntityMarker reports as marked, and
 * fall or suffocation damage to a player whose connected user has fall damage protection. Events
 * that are already cancelled never reach this handler, because it ignores cancelled events.
 */
package se.pelnetra.procosmetics;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityMarker;

public class DamageProtectionListener implements Listener {

    private final ProCosmetics plugin;

    public DamageProtectionListener(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    @EventHandler(ignoreCancelled = true)
    public void onEntityDamage(EntityDamageEvent event) {
        Entity entity = event.getEntity();

        // This check runs first and returns, so marked entities are spared every damage cause, not
        // only the two below.
        if (EntityMarker.isMarked(entity)) {
            event.setCancelled(true);
            return;
        }

        EntityDamageEvent.DamageCause cause = event.getCause();
        if (entity instanceof Player &&
                (cause == EntityDamageEvent.DamageCause.FALL ||
                        cause == EntityDamageEvent.DamageCause.SUFFOCATION)) {

            // A player with no connected user yields null here, and the damage then goes through
            // unchanged.
            User user = plugin.getUserManager().getConnected((Player) entity);
            if (user != null && user.hasFallDamageProtection()) {
                event.setCancelled(true);
            }
        }
    }
}
