/*
 * Opens the kit selection menu when a player with no kit right-clicks while holding a hotbar slot
 * that config marks as OpensKit.
 */
package me.miberix.medusa.listeners;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.gui.Make;
import me.miberix.medusa.utils.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractOpenMenu implements Listener{
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(!KitManager.has(e.getPlayer())){
			 // Held slots are 0-based, so slot 0 reads Settings.spawnInv.1.OpensKit.
			 if(ConfigManager.get("config.yml").getBoolean("Settings.spawnInv." + (e.getPlayer().getInventory().getHeldItemSlot()+1) + ".OpensKit")){
				 if(KitManager.has(e.getPlayer())){
	    				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
	    						ConfigManager.get("messages.yml").getString("Commands.Error.Already-Got-Kit").replace("%kit%",
	    								KitManager.get(e.getPlayer()).getName())));
	    			}else{
				// The menu is an 18-slot inventory with no holder, titled by Gui.Title and filled
				// by Make.givePlayer; InventoryClick recognises it by that same title.
				e.getPlayer().openInventory(Make.givePlayer(e.getPlayer(),
						Bukkit.createInventory(null, 18, ChatColor.translateAlternateColorCodes('&',
								ConfigManager.get("config.yml").getString("Gui.Title")))));
	    		}
	    	}
		  }
		}
	}

}
