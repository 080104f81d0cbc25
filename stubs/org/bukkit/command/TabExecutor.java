// Stand-in for the server (Bukkit API): both executor and tab completer
package org.bukkit.command;

public interface TabExecutor extends CommandExecutor, TabCompleter {
}
