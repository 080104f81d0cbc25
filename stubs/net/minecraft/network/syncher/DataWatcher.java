// Stand-in for the server (Minecraft 1.17-1.21 internals): an entity's watched values by key; c() packs the non-default ones, b() the changed ones.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DataWatcher {
	public static final class c<T> {
		public final int id;
		public final String key;
		public final T value;

		c(int id, String key, T value) { this.id = id; this.key = key; this.value = value; }
		@Override public String toString() { return key + "=" + value; }
	}

	private static final class Item {
		final int id;
		final Object initial;
		Object value;
		boolean dirty;

		Item(int id, Object initial) { this.id = id; this.initial = value = initial; }
	}

	private final Map<String, Item> items = new LinkedHashMap<>();

	public void define(Object... keysAndValues) {
		// Entries are keyed by name, with ids given in definition order, not by accessor objects
		// as in the game; redefining a name replaces its entry, where the game throws on a
		// duplicate id.
		for (int i = 0; i < keysAndValues.length; i += 2) items.put((String) keysAndValues[i], new Item(items.size(), keysAndValues[i + 1]));
	}
	public void set(String key, Object value) {
		Item item = items.get(key);
		if (!Objects.equals(item.value, value)) { item.value = value; item.dirty = true; }
	}
	@SuppressWarnings("unchecked") public <T> T get(String key) { return (T) items.get(key).value; }
	public List<c<?>> c() { return pack(false); }
	public List<c<?>> b() { return pack(true); }

	private List<c<?>> pack(boolean dirty) {
		List<c<?>> list = new ArrayList<>();
		items.forEach((key, item) -> {
			if (dirty ? item.dirty : !Objects.equals(item.value, item.initial)) list.add(new c<>(item.id, key, item.value));
			if (dirty) item.dirty = false;
		});
		return list.isEmpty() ? null : list;
	}
}
