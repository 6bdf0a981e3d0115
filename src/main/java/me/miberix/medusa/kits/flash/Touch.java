/*
 * Lets a Flash-kit player holding the configured item teleport to the block they are looking at,
 * within a configured range and under a cooldown. Aiming at nothing gives an error message and
 * starts no cooldown.
 */
package me.miberix.medusa.kits.flash;

import java.util.HashSet;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.CooldownManager;
import me.miberix.medusa.utils.Item;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class Touch implements Listener {

	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		// Only the material of the held item is compared, so any stack of the configured type
		// triggers the ability.
		if(KitManager.get(e.getPlayer()) == KitManager.FLASH && e.getPlayer().getItemInHand().getType().equals(Item.get(ConfigManager.get("kits.yml").getString("Flash.Ability.Teleport.Item")).getType())){
			if(CooldownManager.isExpired("Flash-touch", e.getPlayer())){
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.get("kits.yml").getString("Flash.Ability.messages.onCooldown").replace("%time%", CooldownManager.time("Flash-touch", e.getPlayer()) + "")));
			} else {
				// With a null transparency set only air is see-through. If nothing solid is in
				// range the result is air, which the next check rejects.
				Block bl = e.getPlayer().getTargetBlock((HashSet<Byte>) null, ConfigManager.get("kits.yml").getInt("Flash.Ability.Teleport.block-range")).getLocation().add(0.5, 0, 0.5).getBlock();
				if(bl.getType() != Material.AIR){
					CooldownManager.add("Flash-touch", e.getPlayer(), ConfigManager.get("kits.yml").getInt("Flash.Ability.Teleport.cooldown"));
					e.getPlayer().teleport(bl.getLocation());
				} else {
					e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.get("kits.yml").getString("Flash.Ability.messages.Error")));
				}
			}
		}
	}
}
