/*
 * Lets a player right-click with mushroom soup to heal, turning the held soup into a bowl. Health
 * is capped at 20 and the heal amount comes from Settings.soup.hearts.
 */
package me.miberix.medusa.listeners;

import me.miberix.medusa.utils.ConfigManager;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class EatSoup implements Listener{
	
	@EventHandler
	public void onRightClick(PlayerInteractEvent e){
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(e.getPlayer().getItemInHand().getType() == Material.MUSHROOM_SOUP){
				// Full-health and dead players are skipped, so soup is not used up at 20 health.
				if(e.getPlayer().getHealth() < 20 && e.getPlayer().getHealth() > 0){
				// heal only while the result stays within full health, otherwise fill up to 20
				if(e.getPlayer().getHealth() <= 20 - ConfigManager.get("config.yml").getDouble("Settings.soup.hearts")){
					e.getPlayer().getItemInHand().setType(Material.BOWL);
					e.getPlayer().setHealth(e.getPlayer().getHealth() + ConfigManager.get("config.yml").
							getDouble("Settings.soup.hearts"));
					
				}else{
					e.getPlayer().getItemInHand().setType(Material.BOWL);
					e.getPlayer().setHealth(20.0);
					
				}
			}
				}
		}
	}
}
