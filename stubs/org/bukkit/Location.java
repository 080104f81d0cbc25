// Stand-in for the server (Bukkit API): a position with rotation in a world
package org.bukkit;

import java.util.Objects;
import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location implements Cloneable {
    private World world;
    private double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }
    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world; this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
    }
    public World getWorld() { return world; }
    public void setWorld(World world) { this.world = world; }
    public Block getBlock() { return world.getBlockAt(this); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public void setX(double x) { this.x = x; }
    public void setY(double y) { this.y = y; }
    public void setZ(double z) { this.z = z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    public void setYaw(float yaw) { this.yaw = yaw; }
    public void setPitch(float pitch) { this.pitch = pitch; }
    public Location add(double x, double y, double z) { this.x += x; this.y += y; this.z += z; return this; }
    public Location add(Vector v) { return add(v.getX(), v.getY(), v.getZ()); }
    public Location subtract(double x, double y, double z) { return add(-x, -y, -z); }
    public Location subtract(Vector v) { return add(-v.getX(), -v.getY(), -v.getZ()); }
    /**
     * Does not compare worlds, unlike Bukkit, which throws when the two locations are in different
     * worlds.
     */
    public Location subtract(Location l) { return add(-l.x, -l.y, -l.z); }
    public double distanceSquared(Location l) {
        // Two null worlds pass this check, where Bukkit throws when either world is null.
        if (l.world != world) throw new IllegalArgumentException("Cannot measure distance between worlds");
        double a = x - l.x, b = y - l.y, c = z - l.z; return a * a + b * b + c * c;
    }
    public double distance(Location l) { return Math.sqrt(distanceSquared(l)); }
    public Vector toVector() { return new Vector(x, y, z); }
    public Vector getDirection() {
        double r = Math.toRadians(yaw), p = Math.toRadians(pitch), xz = Math.cos(p);
        return new Vector(-xz * Math.sin(r), -Math.sin(p), xz * Math.cos(r));
    }
    public Location setDirection(Vector v) {
        double vx = v.getX(), vz = v.getZ();
        if (vx == 0 && vz == 0) { pitch = v.getY() > 0 ? -90 : 90; return this; }
        yaw = (float) Math.toDegrees((Math.atan2(-vx, vz) + 2 * Math.PI) % (2 * Math.PI));
        pitch = (float) Math.toDegrees(Math.atan(-v.getY() / Math.sqrt(vx * vx + vz * vz)));
        return this;
    }
    @Override public Location clone() { return new Location(world, x, y, z, yaw, pitch); }
    @Override public boolean equals(Object o) {
        // Compares with ==, so a NaN coordinate never matches and -0.0 matches 0.0, unlike Bukkit,
        // which compares the bits of each value.
        return o instanceof Location l && l.world == world && l.x == x && l.y == y && l.z == z && l.yaw == yaw && l.pitch == pitch;
    }
    @Override public int hashCode() { return Objects.hash(world, x, y, z, yaw, pitch); }
    @Override public String toString() { return "Location{" + (world == null ? null : world.getName()) + "," + x + "," + y + "," + z + "," + yaw + "," + pitch + "}"; }
}
