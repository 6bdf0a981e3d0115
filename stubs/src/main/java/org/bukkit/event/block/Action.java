package org.bukkit.event.block;

// Stand-in for the server's API: how a player clicks.
public enum Action {
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
