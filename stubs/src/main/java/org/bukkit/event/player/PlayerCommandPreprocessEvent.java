package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Stand-in for the server's API: a player sends a command; unless cancelled it runs.
public class PlayerCommandPreprocessEvent extends PlayerEvent {
	private final String message;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
