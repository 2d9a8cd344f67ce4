// Stand-in for Bukkit's BukkitScheduler: ticks pass only when the console says so
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private record Task(long due, Runnable run) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;

	/**
	 * Returns no task to cancel and ignores the plugin, unlike Bukkit's.
	 */
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(now + delay, task));
	}

	// Lets the ticks pass, then runs the tasks that fell due, the earliest first
	public void tick(long ticks) {
		now += ticks;
		List<Task> due = new ArrayList<>();
		tasks.removeIf(task -> task.due() <= now && due.add(task));
		due.sort(Comparator.comparingLong(Task::due));
		due.forEach(task -> task.run().run());
	}
}
