// Stand-in for the server (host runtime): runs due tasks on each tick ("asynchronous" ones too)
package org.bukkit.craftbukkit.host;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class HostScheduler implements BukkitScheduler {
    private final HostServer server;
    private final List<Task> tasks = new ArrayList<>();
    private int nextId = 1;

    public HostScheduler(HostServer server) { this.server = server; }

    public final class Task implements BukkitTask {
        private final int id = nextId++;
        private final Runnable runnable;
        private final long period;
        private long next;
        private boolean cancelled;

        private Task(Runnable runnable, long delay, long period) {
            this.runnable = runnable; this.period = period;
            next = server.getCurrentTick() + Math.max(1, delay);
            tasks.add(this);
        }
        @Override public int getTaskId() { return id; }
        @Override public boolean isCancelled() { return cancelled; }
        @Override public void cancel() { cancelled = true; tasks.remove(this); }
    }

    void run(long now) {
        for (Task t : List.copyOf(tasks)) {
            if (t.cancelled || t.next > now) continue;
            if (t.period > 0) t.next = now + t.period; else tasks.remove(t);
            t.runnable.run();
        }
    }
    @Override public BukkitTask runTask(Plugin p, Runnable r) { return new Task(r, 0, -1); }
    @Override public BukkitTask runTaskLater(Plugin p, Runnable r, long delay) { return new Task(r, delay, -1); }
    @Override public BukkitTask runTaskTimer(Plugin p, Runnable r, long delay, long period) { return new Task(r, delay, period == 0 ? 1 : period); }
    /**
     * The task runs on the same tick loop as a synchronous timer, whereas Bukkit runs an
     * asynchronous task on a separate worker thread.
     */
    @Override public BukkitTask runTaskTimerAsynchronously(Plugin p, Runnable r, long delay, long period) { return new Task(r, delay, period == 0 ? 1 : period); }
}
