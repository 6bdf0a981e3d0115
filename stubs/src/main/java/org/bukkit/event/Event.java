package org.bukkit.event;

// Stand-in for the server's API: the base of every event; any event of the stand-in can be cancelled.
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
