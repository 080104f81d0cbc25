// Stand-in for the server (Minecraft 1.17-1.21 internals): a packet a player connection sends to its client.
package net.minecraft.network.protocol;

public interface Packet {
}
