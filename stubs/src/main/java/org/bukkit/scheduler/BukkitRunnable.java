package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for the server's API: a task a plug-in schedules by ticks, and cancels from inside.
public abstract class BukkitRunnable implements Runnable {
	private boolean cancelled;

	public void runTaskLater(JavaPlugin plugin, long delay) {
		Bukkit.getScheduler().schedule(this, delay, 0);
	}

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		Bukkit.getScheduler().schedule(this, delay, period);
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
