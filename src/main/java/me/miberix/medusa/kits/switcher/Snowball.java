/*
 * Makes a snowball thrown by a Switcher player swap the thrower's place with the player it hits,
 * with throws limited by the "Switcher-swap" cooldown. onLaunch decides whether a throw may go
 * ahead and starts the cooldown. onHitEvent does the swap for any snowball from a Switcher that
 * lands on a player.
 */
package me.miberix.medusa.kits.switcher;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.CooldownManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;

public class Snowball implements Listener{
	
	@EventHandler
	public void onLaunch(ProjectileLaunchEvent e){
		if(e.getEntity() instanceof org.bukkit.entity.Snowball){
			org.bukkit.entity.Snowball snowball = (org.bukkit.entity.Snowball) e.getEntity();
			// snow golems and dispensers also launch snowballs
			if(!(snowball.getShooter() instanceof Player)){
				return;
			}
			Player shooter = (Player) snowball.getShooter();
			
			if(KitManager.get(shooter) == KitManager.SWITCHER){
				// While isExpired reports true, the cooldown message is sent, the throw is
				// cancelled and one snowball is added back to the held stack, with updateInventory
				// pushing the new count to the client.
				if(CooldownManager.isExpired("Switcher-swap", shooter)){
					shooter.sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.get("kits.yml").getString("Switcher.messages.onCooldown").replace("%time%", CooldownManager.time("Switcher-swap", shooter)+"")));
					e.setCancelled(true);
					shooter.getItemInHand().setAmount(shooter.getItemInHand().getAmount() + 1);
					shooter.updateInventory();
					
				}else{
					// An allowed throw starts the cooldown and also adds one to the held stack.
					CooldownManager.add("Switcher-swap", shooter, ConfigManager.get("kits.yml").getInt("Switcher.Ability.Switch.cooldown"));
					shooter.getItemInHand().setAmount(shooter.getItemInHand().getAmount() + 1);
					shooter.updateInventory();
					
				}

			}
		}
	}
	
	@EventHandler
	public void onHitEvent(EntityDamageByEntityEvent e){
		if(e.getDamager() instanceof org.bukkit.entity.Snowball){
		if(e.getEntity() instanceof Player){
			org.bukkit.entity.Snowball snowball = (org.bukkit.entity.Snowball) e.getDamager();
			if(snowball.getShooter() instanceof Player){
		Player shooter = (Player) snowball.getShooter();
		Player hit = (Player) e.getEntity();
		
		if(KitManager.get(shooter) == KitManager.SWITCHER){
            // Both locations are read before either teleport, so the hit player lands where the
            // shooter stood rather than on the shooter's new spot.
            Location s = shooter.getLocation();
            Location h = hit.getLocation();
            
            shooter.teleport(h);
            hit.teleport(s);
		}
			}
		}
		}
	}
}
