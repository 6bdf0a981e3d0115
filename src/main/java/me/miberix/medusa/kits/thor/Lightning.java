/*
 * Lets a Thor player right-click with the configured item to strike lightning at the block they
 * look at, limited by the "Thor-lightning" cooldown. Lightning damage to Thor players is
 * cancelled, so the strike does not hurt its caster.
 */
package me.miberix.medusa.kits.thor;

import java.util.HashSet;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.CooldownManager;
import me.miberix.medusa.utils.Item;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Lightning implements Listener{
	

	
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
		if(KitManager.get(e.getPlayer()) == KitManager.THOR && e.getPlayer().getItemInHand().getType().equals(Item.get(
				ConfigManager.get("kits.yml").getString("Thor.Ability.Thor.Item")).getType())){
			
			if(CooldownManager.isExpired("Thor-lightning", e.getPlayer())){
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("kits.yml").getString("Thor.messages.onCooldown").replace("%time%",
								CooldownManager.time("Thor-lightning", e.getPlayer())+"")));
			}
	        else{
	        	CooldownManager.add("Thor-lightning", e.getPlayer(), ConfigManager.get("kits.yml").getInt("Thor.Ability.Thor.Cooldown"));
				// The null cast selects the byte-set overload of getTargetBlock, where null means
				// only air is seen through; Range caps how many blocks the sight line runs.
				Block block = e.getPlayer().getTargetBlock((HashSet<Byte>) null,
						ConfigManager.get("kits.yml").getInt("Thor.Ability.Thor.Range"));
				block.getWorld().strikeLightning(block.getLocation());
	}
		}
		}
	}
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			// Only the LIGHTNING damage cause is cancelled, for any Thor player, whether or not
			// they called the strike.
			if (KitManager.get(p) == KitManager.THOR && e.getCause() == EntityDamageEvent.DamageCause.LIGHTNING) {
				e.setDamage(0.0);
			    e.setCancelled(true);
			}
		}
	}

}
