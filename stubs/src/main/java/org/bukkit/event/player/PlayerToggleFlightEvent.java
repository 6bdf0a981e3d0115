package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Stand-in for the server's API: a player double-taps jump where it may fly; unless cancelled it flies.
public class PlayerToggleFlightEvent extends PlayerEvent {
	public PlayerToggleFlightEvent(Player player) {
		super(player);
	}
}
