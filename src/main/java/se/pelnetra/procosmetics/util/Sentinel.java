package se.pelnetra.procosmetics.util;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * A task that runs {@link #run()} on a repeating schedule of the server's scheduler.
 */
public abstract class Sentinel implements Runnable {

    private static Sentinel[] guard = new Sentinel[0];
    private static Sentinel[] sentinels;
    private static Sentinel[] flags = new Sentinel[0];
    private static final Object INSTANCE = new Object();

    private BukkitTask task;

    /**
     * Starts running this task every {@code period} ticks, the first time after {@code delay} ticks.
     * A schedule that is already running is replaced.
     */
    public void schedule(Plugin plugin, long delay, long period) {
        cancelTask();
        task = plugin.getServer().getScheduler().runTaskTimer(plugin, this, delay, period);
    }

    public boolean isScheduled() {
        return task != null && !task.isCancelled();
    }

    /**
     * Stops the schedule, if there is one.
     */
    public void cancelTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    public static Sentinel[] getGuard() {
        return guard;
    }

    public static void setGuard(Sentinel[] value) {
        guard = value;
    }

    public static Sentinel[] getSentinels() {
        return sentinels;
    }

    public static void setSentinels(Sentinel[] value) {
        sentinels = value;
    }

    public static void handle(Sentinel[] value) {
        sentinels = value;
    }

    public static void check(Sentinel[] value) {
        guard = value;
    }

    public static Object getInstance() {
        return INSTANCE;
    }

    public static Sentinel[] getFlags() {
        return flags;
    }

    public static void setFlags(Sentinel[] value) {
        flags = value;
    }
}
