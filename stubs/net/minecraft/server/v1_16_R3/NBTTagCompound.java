// Stand-in for the server (Minecraft 1.16 internals): an item's tag, holding string entries.
package net.minecraft.server.v1_16_R3;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound {

	final Map<String, String> strings = new LinkedHashMap<>();

	public void setString(String key, String value) {
		strings.put(key, value);
	}

	public String getString(String key) {
		return strings.getOrDefault(key, "");
	}

	public Set<String> getKeys() {
		return strings.keySet();
	}

	public boolean hasKey(String key) {
		return strings.containsKey(key);
	}

	@Override
	public String toString() {
		// Prints as a Java map, {key=value}, not in the game's text NBT form.
		return strings.toString();
	}
}
