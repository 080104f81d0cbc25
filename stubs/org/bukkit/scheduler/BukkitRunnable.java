// Stand-in for the server (Bukkit API): a task that knows and can cancel its own schedule
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * A second schedule call here hands the task to the scheduler before throwing, whereas Bukkit
 * checks first and schedules nothing.
 */
public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    private BukkitTask set(BukkitTask t) {
        if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId());
        return task = t;
    }
    public BukkitTask runTaskLater(Plugin plugin, long delay) { return set(Bukkit.getScheduler().runTaskLater(plugin, this, delay)); }
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { return set(Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period)); }
    public void cancel() { task().cancel(); }
    private BukkitTask task() {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
        return task;
    }
}
