// Stand-in for the server (Minecraft 1.17-1.21 internals): what moves an entity: a itself.
package net.minecraft.world.entity;

public enum EnumMoveType {
	a
}
