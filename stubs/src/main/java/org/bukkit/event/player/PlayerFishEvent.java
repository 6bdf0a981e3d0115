package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

// Stand-in for the server's API: a player's hook catches an entity or is reeled in.
public class PlayerFishEvent extends PlayerEvent {
	private final Entity caught, hook;
	private final State state;

	public PlayerFishEvent(Player player, Entity caught, Entity hook, State state) {
		super(player);
		this.caught = caught;
		this.hook = hook;
		this.state = state;
	}

	public Entity getCaught() {
		return caught;
	}

	public Entity getHook() {
		return hook;
	}

	public State getState() {
		return state;
	}

	public enum State {
		CAUGHT_ENTITY, IN_GROUND, FAILED_ATTEMPT
	}
}
