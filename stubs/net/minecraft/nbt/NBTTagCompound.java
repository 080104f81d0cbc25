// Stand-in for the server (Minecraft 1.17-1.21 internals): an item's tag holding string entries (1.17 names and the later one-letter names).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound {
	private final Map<String, String> strings = new LinkedHashMap<>();

	public void setString(String key, String value) { strings.put(key, value); }
	public String getString(String key) { return strings.getOrDefault(key, ""); }
	public boolean hasKey(String key) { return strings.containsKey(key); }
	public void a(String key, String value) { setString(key, value); }
	public String l(String key) { return getString(key); }
	public boolean e(String key) { return hasKey(key); }
	public Set<String> getKeys() { return strings.keySet(); }
	@Override public String toString() { return strings.toString(); }
}
