// Stand-in for the server (Bukkit API): a YAML configuration
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration c = new YamlConfiguration();
        try {
            if (file.exists() && new Yaml().load(Files.readString(file.toPath())) instanceof Map<?, ?> m) c.root = m;
        } catch (IOException e) {
            // Bukkit logs load errors and returns an empty configuration.
            throw new IllegalStateException("Cannot load " + file, e);
        }
        return c;
    }
}
