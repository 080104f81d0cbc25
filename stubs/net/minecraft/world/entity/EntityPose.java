// Stand-in for the server (Minecraft 1.17-1.21 internals): an entity pose: a standing, f crouching.
package net.minecraft.world.entity;

public enum EntityPose {
	a, f
}
