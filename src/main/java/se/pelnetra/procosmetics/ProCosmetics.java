/*
 * Plug-in entry point: the constructor publishes the instance for static access, and onEnable
 * builds the four managers, registers three listeners and the /cosmetics command, then connects
 * players who are already online.
 */
package se.pelnetra.procosmetics;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import se.pelnetra.procosmetics.nms.NMSEntityManager;
import se.pelnetra.procosmetics.user.UserListener;
import se.pelnetra.procosmetics.user.UserManager;
import se.pelnetra.procosmetics.util.BlockRestoreManager;

/**
 * The plug-in's main class, named in plugin.yml.
 */
public class ProCosmetics extends JavaPlugin {

    /**
     * The single instance, set in the constructor and read through getPlugin, for example by
     * FloatingItem when it spawns its stand.
     */
    private static ProCosmetics plugin;

    private UserManager userManager;
    private NMSEntityManager nmsEntityManager;
    private ConfigManager configManager;
    private BlockRestoreManager blockRestoreManager;

    /**
     * Set here, before any class that keeps {@link #getPlugin()} in a static field is loaded.
     */
    public ProCosmetics() {
        plugin = this;
    }

    @Override
    public void onEnable() {
        // Managers are created before any listener or command is registered, so the first event or
        // command finds them ready; each getter returns null before onEnable runs.
        userManager = new UserManager(this);
        nmsEntityManager = new NMSEntityManager(this);
        configManager = new ConfigManager(this);
        blockRestoreManager = new BlockRestoreManager(this);

        PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new DamageProtectionListener(this), this);
        pluginManager.registerEvents(new UserListener(this), this);
        pluginManager.registerEvents(new MenuClickListener(this), this);

        // register looks up the "cosmetics" entry of plugin.yml; without that entry getCommand
        // returns null and setExecutor throws a NullPointerException.
        new MenuCommand(this).register();

        // Players who joined before the plug-in was enabled (a reload) get their users too.
        for (Player player : getServer().getOnlinePlayers()) {
            // Must follow the listener registration, since connecting a user may rely on the
            // managers built above.
            userManager.connect(player);
        }
    }

    public static ProCosmetics getPlugin() {
        return plugin;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public NMSEntityManager getNMSEntityManager() {
        return nmsEntityManager;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public BlockRestoreManager getBlockRestoreManager() {
        return blockRestoreManager;
    }
}
