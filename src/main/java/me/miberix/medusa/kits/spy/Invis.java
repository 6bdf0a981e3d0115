/*
 * Gives a Spy kit player timed invisibility when they interact while holding the configured
 * ability item. The shared "spy" cooldown limits how often it works.
 */
package me.miberix.medusa.kits.spy;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.CooldownManager;
import me.miberix.medusa.utils.Item;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Invis implements Listener{
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		if(KitManager.get(e.getPlayer()) == KitManager.SPY &&
				e.getPlayer().getItemInHand().getType().equals(Item.get(ConfigManager.get("kits.yml").getString("Spy.Ability.Invis.Item")).getType())){
			
			// When isExpired reports true, the player only gets the onCooldown message, with
			// %time% filled from CooldownManager.time, and no effect is given.
			if(CooldownManager.isExpired("spy", e.getPlayer())){
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("kits.yml").getString("Spy.messages.onCooldown").replace("%time%",
								CooldownManager.time("spy", e.getPlayer())+"")));
			}
	        else{
	        	CooldownManager.add("spy", e.getPlayer(), ConfigManager.get("kits.yml").getInt("Spy.Ability.Invis.Cooldown"));
	        	// Invis-Time is read in seconds and multiplied by 20 ticks, so 8 gives a 160-tick
	        	// effect; amplifier 0 is level I.
	        	e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, ConfigManager.get("kits.yml").getInt("Spy.Ability.Invis.Invis-Time")*20, 0));
	        }
			
		}
	}
}
