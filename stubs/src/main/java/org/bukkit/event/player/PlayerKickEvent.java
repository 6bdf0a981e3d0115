package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Stand-in for the server's API: a player is kicked.
public class PlayerKickEvent extends PlayerEvent {
	public PlayerKickEvent(Player player) {
		super(player);
	}
}
