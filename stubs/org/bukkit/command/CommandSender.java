// Stand-in for the server (Bukkit API): who runs a command
package org.bukkit.command;

public interface CommandSender {
    String getName();
    void sendMessage(String message);
}
