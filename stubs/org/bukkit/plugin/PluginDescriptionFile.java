// Stand-in for the server (Bukkit API): the contents of plugin.yml
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads plugin.yml without any checks, so a missing name gives null here, where Bukkit throws
 * InvalidDescriptionException.
 */
public final class PluginDescriptionFile {
    private final Map<String, Object> map;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) { map = (Map<String, Object>) new Yaml().load(stream); }
    public String getName() { return (String) map.get("name"); }
    public String getMain() { return (String) map.get("main"); }
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() { return map.get("commands") == null ? Map.of() : (Map<String, Map<String, Object>>) map.get("commands"); }
}
