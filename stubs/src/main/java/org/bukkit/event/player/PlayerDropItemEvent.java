package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Stand-in for the server's API: a player drops the held stack; unless cancelled it leaves the inventory.
public class PlayerDropItemEvent extends PlayerEvent {
	public PlayerDropItemEvent(Player player) {
		super(player);
	}
}
