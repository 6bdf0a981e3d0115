package me.miberix.medusa.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class NoHunger implements Listener{
	
	@EventHandler
	public void onHunger(FoodLevelChangeEvent e){
		// The food level may rise but never drops.
		if(e.getFoodLevel() < e.getEntity().getFoodLevel()){
			e.setCancelled(true);
		}
	}
}
