// Stand-in for the server (Bukkit API): static access to the running server
package org.bukkit;

import java.util.UUID;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    private Bukkit() {}
    /**
     * Replaces any earlier server on every call, unlike Bukkit, which throws once a server is
     * already set.
     */
    public static void setServer(Server s) { server = s; }
    public static String getBukkitVersion() { return server.getBukkitVersion(); }
    public static Player getPlayer(UUID id) { return server.getPlayer(id); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    public static BlockData createBlockData(Material m) { return server.createBlockData(m); }
}
