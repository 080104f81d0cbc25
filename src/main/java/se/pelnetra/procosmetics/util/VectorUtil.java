package se.pelnetra.procosmetics.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Vector, location and random helpers. The rotations change the vector they are given and return
 * it; angles are in radians.
 */
public final class VectorUtil {

    public static final Random RANDOM = new Random();

    private VectorUtil() {
    }

    /**
     * Rotates around the Y axis: x' = x cos a + z sin a, z' = -x sin a + z cos a.
     */
    public static Vector rotateAroundY(Vector vector, double angle) {
        double cos = Math.cos(angle), sin = Math.sin(angle);
        double x = vector.getX() * cos + vector.getZ() * sin;
        vector.setZ(-vector.getX() * sin + vector.getZ() * cos);
        return vector.setX(x);
    }

    /**
     * Rotates around the X axis: y' = y cos a - z sin a, z' = y sin a + z cos a.
     */
    public static Vector rotateAroundAxisX(Vector vector, double angle) {
        double cos = Math.cos(angle), sin = Math.sin(angle);
        double y = vector.getY() * cos - vector.getZ() * sin;
        vector.setZ(vector.getY() * sin + vector.getZ() * cos);
        return vector.setY(y);
    }

    /**
     * Turns a structure offset by the structure's rotation around the Y axis.
     */
    public static Vector transform(Vector offset, double rotation) {
        return rotateAroundY(offset, rotation);
    }

    /**
     * Pushes the player away from the location, {@code strength} sideways and {@code up} upwards.
     */
    public static void knockback(Player player, Location from, double strength, double up) {
        Vector push = player.getLocation().toVector().subtract(from.toVector()).setY(0);
        if (push.lengthSquared() > 0) {
            push.normalize().multiply(strength);
        }
        player.setVelocity(push.setY(up));
    }

    public static List<Player> getNearbyPlayers(Location location, double radius) {
        List<Player> players = new ArrayList<>();
        for (Player player : location.getWorld().getPlayers()) {
            if (player.getLocation().distanceSquared(location) <= radius * radius) {
                players.add(player);
            }
        }
        return players;
    }

    public static Player getClosestPlayer(Location location, double radius) {
        return getClosestOtherPlayer(null, location, radius);
    }

    /**
     * The player nearest to the location within the radius, other than {@code exclude}, or null.
     */
    public static Player getClosestOtherPlayer(Player exclude, Location location, double radius) {
        Player closest = null;
        double best = radius * radius;
        for (Player player : getNearbyPlayers(location, radius)) {
            double distance = player.getLocation().distanceSquared(location);
            if (player != exclude && distance <= best) {
                best = distance;
                closest = player;
            }
        }
        return closest;
    }

    public static double randomRange(double min, double max) {
        return min + RANDOM.nextDouble() * (max - min);
    }

    /**
     * A random whole number from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * The blocks whose centres lie within the radius of the location.
     */
    public static List<Block> getBlocksInRadius(Location location, double radius) {
        List<Block> blocks = new ArrayList<>();
        World world = location.getWorld();
        int r = (int) Math.ceil(radius);
        for (int x = location.getBlockX() - r; x <= location.getBlockX() + r; x++) {
            for (int y = location.getBlockY() - r; y <= location.getBlockY() + r; y++) {
                for (int z = location.getBlockZ() - r; z <= location.getBlockZ() + r; z++) {
                    if (location.distanceSquared(new Location(world, x + 0.5, y + 0.5, z + 0.5)) <= radius * radius) {
                        blocks.add(world.getBlockAt(x, y, z));
                    }
                }
            }
        }
        return blocks;
    }

    /**
     * A new location on the horizontal circle around the centre, facing outwards.
     */
    public static Location getLocationOnCircle(Location center, double radius, float angle) {
        Vector outwards = new Vector(Math.cos(angle), 0, Math.sin(angle));
        Location location = center.clone().add(outwards.clone().multiply(radius));
        return location.setDirection(outwards);
    }

    /**
     * Runs the action for {@code points} evenly spaced points of a horizontal circle around the
     * centre, raised by {@code yOffset}.
     */
    public static void circle(Location center, int points, double radius, double yOffset, Consumer<Location> action) {
        for (int i = 0; i < points; i++) {
            double angle = 2 * Math.PI * i / points;
            action.accept(center.clone().add(Math.cos(angle) * radius, yOffset, Math.sin(angle) * radius));
        }
    }
}
