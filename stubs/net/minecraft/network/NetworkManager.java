// Stand-in for the server (Minecraft 1.17-1.21 internals): a player's network link; k (1.17) and m (1.18+) name the same channel.
package net.minecraft.network;

import io.netty.channel.embedded.EmbeddedChannel;

public class NetworkManager {
	public final EmbeddedChannel k = new EmbeddedChannel(), m = k;
}
