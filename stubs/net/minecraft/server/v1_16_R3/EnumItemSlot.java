// Stand-in for the server (Minecraft 1.16 internals): an equipment slot.
package net.minecraft.server.v1_16_R3;

public enum EnumItemSlot {
	HEAD
}
