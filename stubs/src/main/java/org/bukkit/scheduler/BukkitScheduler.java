// Stand-in for Bukkit's BukkitScheduler: hands tasks to the server thread.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    BukkitTask runTask(Plugin plugin, Runnable task);
}
