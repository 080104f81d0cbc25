// Stand-in for the server (Minecraft 1.17-1.21 internals): the packet sending an entity's watched values; get(key) finds one.
package net.minecraft.network.protocol.game;

import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.DataWatcher;

public class PacketPlayOutEntityMetadata implements Packet {
	public final int id;
	public final List<DataWatcher.c<?>> values;

	public PacketPlayOutEntityMetadata(int id, List<DataWatcher.c<?>> values) { this.id = id; this.values = values; }
	public Object get(String key) {
		for (DataWatcher.c<?> v : values) if (v.key.equals(key)) return v.value;
		return null;
	}
}
