// Stand-in for the server (Minecraft 1.16 internals): a packet a player connection sends to its client.
package net.minecraft.server.v1_16_R3;

public interface Packet {
}
