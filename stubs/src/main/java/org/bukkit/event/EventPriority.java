package org.bukkit.event;

// Stand-in for the server's API: handlers run from LOWEST to MONITOR.
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
