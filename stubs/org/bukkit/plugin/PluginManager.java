// Stand-in for the server (Bukkit API): plug-ins and the event bus
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
}
