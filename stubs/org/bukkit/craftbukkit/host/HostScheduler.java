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
        private final Plugin owner;
        private final Runnable runnable;
        private final boolean sync;
        private final long period;
        private long next;
        private boolean cancelled;

        private Task(Plugin owner, Runnable runnable, boolean sync, long delay, long period) {
            if (owner == null || !owner.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
            this.owner = owner; this.runnable = runnable; this.sync = sync; this.period = period;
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
    public List<Task> getPendingTasks() { return List.copyOf(tasks); }
    @Override public BukkitTask runTask(Plugin p, Runnable r) { return new Task(p, r, true, 0, -1); }
    @Override public BukkitTask runTaskLater(Plugin p, Runnable r, long delay) { return new Task(p, r, true, delay, -1); }
    @Override public BukkitTask runTaskTimer(Plugin p, Runnable r, long delay, long period) { return new Task(p, r, true, delay, period == 0 ? 1 : period); }
    @Override public BukkitTask runTaskTimerAsynchronously(Plugin p, Runnable r, long delay, long period) { return new Task(p, r, false, delay, period == 0 ? 1 : period); }
    public void cancelTasks(Plugin p) { List.copyOf(tasks).stream().filter(t -> t.owner == p).forEach(Task::cancel); }
}
