// Stand-in for the server (Bukkit API): a command declared in plugin.yml
package org.bukkit.command;

import java.util.List;
import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin plugin;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, Plugin plugin) { super(name); this.plugin = plugin; }
    public Plugin getPlugin() { return plugin; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Bukkit throws CommandException here, tests the sender's permission before running, wraps
        // executor exceptions, and with no executor set runs the plugin itself.
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin " + plugin.getName() + " is disabled");
        boolean ok = executor != null && executor.onCommand(sender, this, label, args);
        if (!ok && !getUsage().isEmpty()) for (String line : getUsage().replace("<command>", label).split("\n")) sender.sendMessage(line);
        return ok;
    }
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        TabCompleter c = completer != null ? completer : executor instanceof TabCompleter t ? t : null;
        List<String> r = c == null ? null : c.onTabComplete(sender, this, alias, args);
        return r == null ? List.of() : r;
    }
}
