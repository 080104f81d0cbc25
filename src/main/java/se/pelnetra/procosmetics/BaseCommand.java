package se.pelnetra.procosmetics;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.util.Sentinel;

/**
 * A command of plugin.yml, run by its executor and tab completer.
 *
 * @param <T> the type of {@link CommandSender}s that can execute this command
 */
public abstract class BaseCommand<T extends CommandSender> implements CommandExecutor, TabCompleter {

    protected final ProCosmetics plugin;
    private final String name;
    private final boolean console;

    private static Sentinel[] sentinels;

    public BaseCommand(ProCosmetics plugin, String name, boolean console) {
        this.plugin = plugin;
        this.name = name;
        this.console = console;
    }

    /**
     * Runs the command for a sender it accepts, with arguments that passed {@link #validate(String[])}.
     */
    public abstract void execute(T sender, String[] args);

    public abstract boolean validate(String[] args);

    public abstract List<String> tabComplete(CommandSender sender, int index);

    /**
     * Makes this the executor and tab completer of the plugin.yml command of this name.
     */
    public void register() {
        PluginCommand command = plugin.getCommand(name);
        command.setExecutor(this);
        command.setTabCompleter(this);
    }

    /**
     * Refuses the console unless allowed; false (the usage) when the arguments do not validate.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!accepts(sender)) {
            sender.sendMessage("Only players can use this command.");
            return true;
        }
        if (!validate(args)) {
            return false;
        }
        execute((T) sender, args);
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return accepts(sender) ? tabComplete(sender, args.length - 1) : Lists.newArrayList();
    }

    private boolean accepts(CommandSender sender) {
        return console || sender instanceof Player;
    }

    public static Sentinel[] getSentinels() {
        return sentinels;
    }
}
