/*
 * Turns a Stomper's fall damage into damage on nearby players: each player inside the configured
 * box who is not a Stomper takes the fall damage times a multiplier, and the Stomper takes none.
 */
package me.miberix.medusa.kits.stomper;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.utils.ConfigManager;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class Fall implements Listener{
	
	@EventHandler
	public void onFall(EntityDamageEvent e){
		if(e.getEntity() instanceof Player){
			if(e.getCause().equals(EntityDamageEvent.DamageCause.FALL)){
				Player p = (Player) e.getEntity();
				
				if(KitManager.get(p) == KitManager.STOMPER){
					
					// The three AreaAround values are the box's half-sizes around the Stomper on
					// each axis, read as integers.
					for(Entity ent:p.getNearbyEntities(ConfigManager.get("kits.yml").getInt("Stomper.Ability.Fall.AreaAround.x"),
							ConfigManager.get("kits.yml").getInt("Stomper.Ability.Fall.AreaAround.y"),
							ConfigManager.get("kits.yml").getInt("Stomper.Ability.Fall.AreaAround.z"))){
						if(ent instanceof Player){
					    Player t = (Player) ent;
					    if(KitManager.get(t) != KitManager.STOMPER){
					    	// With a Damage multiplier of 0.5, a 10-point fall deals 5 to each
					    	// target.
					    	t.damage(e.getDamage()*ConfigManager.get("kits.yml").getDouble("Stomper.Ability.Fall.Damage"));
					    }
						}
						
					}
						e.setDamage(0.0);
						
                

				}
			}
		}
	}
}
