// Stand-in for a Bukkit world: a clock that only setTime moves.
package org.bukkit;

public class World {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
