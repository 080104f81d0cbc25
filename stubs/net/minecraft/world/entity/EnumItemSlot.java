// Stand-in for the server (Minecraft 1.17-1.21 internals): an equipment slot: a main hand, b off hand, c feet, d legs, e chest, f head.
package net.minecraft.world.entity;

public enum EnumItemSlot {
	a, b, c, d, e, f
}
