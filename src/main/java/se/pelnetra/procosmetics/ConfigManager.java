package se.pelnetra.procosmetics;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The YAML configurations of the plug-in's data folder.
 */
public class ConfigManager {

    private final ProCosmetics plugin;

    public ConfigManager(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    /**
     * Reads {@code <name>.yml} of the data folder; empty when the file does not exist.
     */
    public FileConfiguration getConfig(String name) {
        return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), name + ".yml"));
    }
}
