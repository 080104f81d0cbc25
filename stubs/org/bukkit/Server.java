// Stand-in for the server (Bukkit API): the server
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only a few of the methods of Bukkit's Server.
 */
public interface Server {
    String getBukkitVersion();
    Collection<? extends Player> getOnlinePlayers();
    Player getPlayer(UUID id);
    BukkitScheduler getScheduler();
    PluginManager getPluginManager();
    PluginCommand getPluginCommand(String name);
    BlockData createBlockData(Material material);
}
