// Stand-in for the server (Bukkit API): a configuration read from a file, addressed by dotted paths
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
    protected Map<?, ?> root = new LinkedHashMap<>();

    public Object get(String path) {
        Object o = root;
        for (String key : path.split("\\.")) o = o instanceof Map<?, ?> m ? m.get(key) : null;
        return o;
    }
    public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }
}
