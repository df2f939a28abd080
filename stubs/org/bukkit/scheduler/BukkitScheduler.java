// Stand-in for the Bukkit server API (no Bukkit is served here): runs tasks on the server's ticks,
// 20 a second. A task is due on the first tick after its delay; one that throws is reported on the
// console and the server goes on.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	static class Task {
		final Runnable runnable;
		final long period;
		long nextRun;
		boolean cancelled;

		Task(Runnable runnable, long nextRun, long period) {
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	/** Runs the task once, on the next tick. */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task) {
		schedule(task, 0, -1);
	}

	Task schedule(Runnable runnable, long delay, long period) {
		Task task = new Task(runnable, currentTick + delay, period);
		tasks.add(task);
		return task;
	}

	/** One tick of the server: every task that is due runs. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.cancelled || task.nextRun > currentTick) {
				continue;
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				Bukkit.getConsoleSender().sendMessage("A task generated an exception: " + e);
			}
			if (task.period < 0) {
				task.cancelled = true;
			} else {
				task.nextRun = currentTick + task.period;
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}
}
