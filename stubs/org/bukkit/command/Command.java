// Stand-in for the server (Bukkit API): a command with its aliases
package org.bukkit.command;

import java.util.List;

public abstract class Command {
    private final String name;
    private final List<String> aliases;
    private String usage = "";

    protected Command(String name, List<String> aliases) { this.name = name; this.aliases = List.copyOf(aliases); }
    public String getName() { return name; }
    public List<String> getAliases() { return aliases; }
    public String getUsage() { return usage; }
    public void setUsage(String usage) { this.usage = usage; }
    public abstract boolean execute(CommandSender sender, String label, String[] args);
    public abstract List<String> tabComplete(CommandSender sender, String alias, String[] args);
}
