package se.pelnetra.procosmetics;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.user.User;

/**
 * Turns a left or right click of a player with an open 3D menu into a click of the button whose
 * floating item the player looks at.
 */
public class MenuClickListener implements Listener {

    // Largest angle, in radians, between the line of sight and an item that still counts as a hit.
    private static final double MAX_ANGLE = 0.2;

    private final ProCosmetics plugin;

    public MenuClickListener(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        User user = plugin.getUserManager().getConnected(player);
        if (event.getAction() == Action.PHYSICAL || user.get3DMenu() == null || !user.isMenuClickable()) {
            return;
        }

        Location eye = player.getEyeLocation();
        Vector sight = eye.getDirection();
        MenuSlot target = null;
        double best = MAX_ANGLE;
        for (MenuSlot slot : user.get3DMenu().getSlots()) {
            double angle = slot.getFloatingItem().getLocation().toVector().subtract(eye.toVector()).angle(sight);
            if (angle < best) {
                best = angle;
                target = slot;
            }
        }

        if (target != null) {
            target.getButton().click(player);
        }
    }
}
