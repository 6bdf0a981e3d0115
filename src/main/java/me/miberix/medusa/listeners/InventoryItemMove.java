/*
 * Locks the inventory of players who have no kit: clicks, pickups and drops are cancelled until
 * KitManager.has reports a kit.
 */
package me.miberix.medusa.listeners;

import me.miberix.medusa.KitManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class InventoryItemMove implements Listener{
	
	@EventHandler
	public void onItemMove(InventoryClickEvent e){
		// Only views whose inventory is held by a player are covered; the holderless kit menu is
		// handled by InventoryClick.
		if(e.getInventory().getHolder() instanceof Player){
			Player p = (Player) e.getInventory().getHolder();
			if(!KitManager.has(p)){
				e.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void onPickUp(PlayerPickupItemEvent e){
	if(!KitManager.has(e.getPlayer())){
		e.setCancelled(true);
	  }
		
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e){
		if(!KitManager.has(e.getPlayer())){
			e.setCancelled(true);
	    }
	}
}
