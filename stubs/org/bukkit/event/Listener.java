// Stand-in for the server (Bukkit API): a holder of event handlers
package org.bukkit.event;

public interface Listener {
}
