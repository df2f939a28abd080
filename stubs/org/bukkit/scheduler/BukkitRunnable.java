// Stand-in for the Bukkit server API (no Bukkit is served here): a task that can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitScheduler.Task task;

	/** Runs after delay ticks, then every period ticks until cancelled. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		task = Bukkit.getScheduler().schedule(this, delay, period);
	}

	public void cancel() {
		task.cancelled = true;
	}
}
