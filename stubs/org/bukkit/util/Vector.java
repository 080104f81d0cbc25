// Stand-in for the server (Bukkit API): a mutable 3D vector
package org.bukkit.util;

import org.bukkit.Location;
import org.bukkit.World;

public class Vector implements Cloneable {
    protected double x, y, z;

    public Vector() {}
    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vector setX(double x) { this.x = x; return this; }
    public Vector setY(double y) { this.y = y; return this; }
    public Vector setZ(double z) { this.z = z; return this; }
    public Vector add(Vector v) { x += v.x; y += v.y; z += v.z; return this; }
    public Vector subtract(Vector v) { x -= v.x; y -= v.y; z -= v.z; return this; }
    public Vector multiply(Vector v) { x *= v.x; y *= v.y; z *= v.z; return this; }
    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
    public double lengthSquared() { return x * x + y * y + z * z; }
    public double length() { return Math.sqrt(lengthSquared()); }
    public double dot(Vector v) { return x * v.x + y * v.y + z * v.z; }
    public float angle(Vector v) { return (float) Math.acos(Math.min(Math.max(dot(v) / (length() * v.length()), -1), 1)); }
    public Vector normalize() { double l = length(); return multiply(1 / l); }
    public Vector zero() { x = y = z = 0; return this; }
    public Location toLocation(World world) { return new Location(world, x, y, z); }
    public Location toLocation(World world, float yaw, float pitch) { return new Location(world, x, y, z, yaw, pitch); }
    @Override public Vector clone() { return new Vector(x, y, z); }
    @Override public boolean equals(Object o) { return o instanceof Vector v && Math.abs(x - v.x) < 1e-6 && Math.abs(y - v.y) < 1e-6 && Math.abs(z - v.z) < 1e-6; }
    /**
     * Always 0 in this stub, unlike Bukkit, which hashes the coordinates, so hashed collections
     * put every vector in one bucket.
     */
    @Override public int hashCode() { return 0; }
    @Override public String toString() { return x + "," + y + "," + z; }
}
