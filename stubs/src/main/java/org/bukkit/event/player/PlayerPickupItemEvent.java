package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Stand-in for the server's API: a player picks a stack up; unless cancelled it goes into the inventory.
public class PlayerPickupItemEvent extends PlayerEvent {
	public PlayerPickupItemEvent(Player player) {
		super(player);
	}
}
