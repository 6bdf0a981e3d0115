package me.miberix.medusa.kits.mario;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.utils.ConfigManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

/**
 * A Mario may fly without flying: the flight toggle of a double jump launches the player up and
 * forward instead, and flight is allowed again once the player stands on solid ground.
 */
public class DoubleJump implements Listener {

	@EventHandler
	public void onToggle(PlayerToggleFlightEvent e) {
		Player p = e.getPlayer();
		if (KitManager.get(p) == KitManager.MARIO) {
			e.setCancelled(true);
			p.setAllowFlight(false);
			p.setVelocity(p.getLocation().getDirection().multiply(ConfigManager.get("kits.yml").getDouble("Mario.Ability.DoubleJump.Forward"))
					.setY(ConfigManager.get("kits.yml").getDouble("Mario.Ability.DoubleJump.Up")));
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (KitManager.get(p) == KitManager.MARIO && !p.getAllowFlight() && e.getTo().getBlock().getRelative(0, -1, 0).getType().isSolid()) {
			p.setAllowFlight(true);
		}
	}
}
