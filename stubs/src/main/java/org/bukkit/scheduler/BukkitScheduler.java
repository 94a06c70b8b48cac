// Stand-in for Bukkit's scheduler: runs each task once, on the tick that its delay reaches.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long tick;

    public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.put(task, tick + delay);
    }

    //Ticks pass only when asked
    public void tick(long count) {
        for (long end = tick + count; tick < end; ) {
            tick++;
            new LinkedHashMap<>(tasks).forEach((task, due) -> {
                if (due == tick) {
                    tasks.remove(task);
                    task.run();
                }
            });
        }
    }
}
