// Stand-in for the server (Minecraft 1.16 internals): a player's network link.
package net.minecraft.server.v1_16_R3;

import io.netty.channel.Channel;
import io.netty.channel.embedded.EmbeddedChannel;

public class NetworkManager {

	public final Channel channel = new EmbeddedChannel();
}
