// Stand-in for the server (Bukkit API): a scheduled task
package org.bukkit.scheduler;


public interface BukkitTask {
    int getTaskId();
    boolean isCancelled();
    void cancel();
}
