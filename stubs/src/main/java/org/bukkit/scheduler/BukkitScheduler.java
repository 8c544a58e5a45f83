/* A stand-in for the Bukkit API: only the members that the plug-ins, the example and the tests call. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private static class Task {
		final Runnable runnable;
		long due;
		final long period;

		Task(Runnable runnable, long due, long period) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	private final Map<Integer, Task> tasks = new TreeMap<Integer, Task>();
	private int nextId = 1;
	private long tick;

	/** The task first runs delay ticks from now, then every period ticks until it is cancelled. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(nextId, new Task(task, tick + delay, period));
		return nextId++;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	/** Host side: advances one tick and runs the tasks that are due. */
	public void tick() {
		tick++;
		for (Map.Entry<Integer, Task> entry : new ArrayList<Map.Entry<Integer, Task>>(tasks.entrySet())) {
			Task task = entry.getValue();
			if (task.due <= tick && tasks.get(entry.getKey()) == task) {
				// A period of 0 or less runs once here; Bukkit repeats a 0 period every tick.
				if (task.period > 0) {
					task.due += task.period;
				} else {
					tasks.remove(entry.getKey());
				}
				task.runnable.run();
			}
		}
	}
}
