package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for the server's API: tasks run by ticks; an exception in a task is printed and the
// server goes on.
public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;
	private int lastId;

	private static class Task {
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}

		boolean cancelled() {
			return runnable instanceof BukkitRunnable && ((BukkitRunnable) runnable).isCancelled();
		}
	}

	/**
	 * Runs the task on the next tick.
	 */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task) {
		schedule(task, 0, 0);
		return ++lastId;
	}

	/**
	 * The task first runs after the delay, at the earliest on the next tick, then every period ticks
	 * where the period is above 0.
	 */
	public void schedule(Runnable task, long delay, long period) {
		tasks.add(new Task(task, currentTick + Math.max(delay, 1), period));
	}

	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.next > currentTick) {
				continue;
			}
			if (!task.cancelled()) {
				try {
					task.runnable.run();
				} catch (Throwable e) {
					System.err.println("A scheduled task threw " + e);
					e.printStackTrace();
				}
			}
			if (task.period > 0 && !task.cancelled()) {
				task.next = currentTick + task.period;
			} else {
				tasks.remove(task);
			}
		}
	}
}
