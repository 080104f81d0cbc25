// Stand-in for the server (Minecraft 1.17-1.21 internals): a rotation in degrees around x, y and z (armor stand poses).
package net.minecraft.core;

public record Vector3f(float x, float y, float z) {
}
