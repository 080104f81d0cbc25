// Stand-in for the server (Bukkit API): the base class of a plug-in's main class
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private boolean enabled;

    private static Object[] next;

    protected JavaPlugin() {
        if (next == null) throw new IllegalStateException("JavaPlugin requires the server to create it");
        server = (Server) next[0]; description = (PluginDescriptionFile) next[1]; dataFolder = (File) next[2];
        next = null;
    }
    public static void prepare(Server server, PluginDescriptionFile description, File dataFolder) { next = new Object[] {server, description, dataFolder}; }
    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        // Disabling calls nothing here, unlike Bukkit, which calls onDisable when a plugin is
        // disabled.
        if (enabled) onEnable();
    }
    @Override public final String getName() { return description.getName(); }
    @Override public final Server getServer() { return server; }
    public final File getDataFolder() { return dataFolder; }
    @Override public final boolean isEnabled() { return enabled; }
    public void onEnable() {}
    public PluginCommand getCommand(String name) {
        PluginCommand c = server.getPluginCommand(name);
        return c != null && c.getPlugin() == this ? c : null;
    }
}
