/*
 * Handles fishing-rod events for players with the Fisherman kit. When the hook catches another
 * player, that player is teleported to the fisher and a cooldown starts.
 */
package me.miberix.medusa.kits.fisherman;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.CooldownManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;

public class Fish implements Listener {

	@EventHandler
	public void onFish(PlayerFishEvent e) {
		if (KitManager.get(e.getPlayer()) == KitManager.FISHERMAN) {
			// A true result from isExpired is treated as the ability still cooling down, so the
			// cast is cancelled and the remaining time is reported instead.
			if(CooldownManager.isExpired("Fisherman-fish", e.getPlayer())){
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.get("kits.yml").getString("Fisherman.messages.onCooldown").replace("%time%", CooldownManager.time("Fisherman-fish", e.getPlayer()) + "")));
			} else if (e.getCaught() instanceof Player) {
				CooldownManager.add("Fisherman-fish", e.getPlayer(), ConfigManager.get("kits.yml").getInt("Fisherman.Ability.Fish.Cooldown"));
				Player fished = (Player) e.getCaught();
				fished.teleport(e.getPlayer());
			}
		}
	}
}
