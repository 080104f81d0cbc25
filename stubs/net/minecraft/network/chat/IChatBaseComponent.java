// Stand-in for the server (Minecraft 1.17-1.21 internals): a chat text.
package net.minecraft.network.chat;

public record IChatBaseComponent(String text) {
	public static IChatBaseComponent b(String text) { return new IChatBaseComponent(text); }
	@Override public String toString() { return text; }
}
