package org.bukkit.event.entity;

import org.bukkit.entity.Snowball;
import org.bukkit.event.Event;

// Stand-in for the server's API: a player throws a snowball; unless cancelled it flies.
public class ProjectileLaunchEvent extends Event {
	private final Snowball entity;

	public ProjectileLaunchEvent(Snowball entity) {
		this.entity = entity;
	}

	public Snowball getEntity() {
		return entity;
	}
}
