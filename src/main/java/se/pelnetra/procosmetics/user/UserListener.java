package se.pelnetra.procosmetics.user;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

import se.pelnetra.procosmetics.ProCosmetics;

/**
 * Connects a user on join and drops it on quit; unequips on death and equips again on respawn.
 */
public class UserListener implements Listener {

    private final ProCosmetics plugin;

    public UserListener(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        plugin.getUserManager().connect(event.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        plugin.getUserManager().getConnected(player).fullyUnequipCosmetics(false);
        plugin.getUserManager().disconnect(player);
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        plugin.getUserManager().getConnected(event.getEntity()).unequipOnDeath(false);
    }

    /**
     * Equips on the next tick, once the player stands at the respawn point.
     */
    @EventHandler
    public void onRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        User user = plugin.getUserManager().getConnected(player);
        plugin.getServer().getScheduler().runTask(plugin, () -> {
            if (player.isOnline()) {
                user.equipLastCosmetics(false);
            }
        });
    }
}
