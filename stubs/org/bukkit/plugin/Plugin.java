// Stand-in for the server (Bukkit API): a loaded plug-in
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
    String getName();
    Server getServer();
    boolean isEnabled();
}
