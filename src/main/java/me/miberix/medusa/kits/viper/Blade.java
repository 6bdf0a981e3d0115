/*
 * Gives a Viper player a chance, on each melee hit with one of the five sword types against
 * another player, to apply a configured list of potion effects to the victim.
 */
package me.miberix.medusa.kits.viper;

import java.util.Random;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.utils.ConfigManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Blade implements Listener{
	/**
	 * Returns a uniform int from min to max inclusive: for min 1 and max 5, nextInt(5) gives 0..4
	 * and adding 1 gives 1..5; max must be at least min.
	 */
	private int randomNum(int min,int max){
	    return new Random().nextInt(max+1-min) + min;
	}
	
	private Material[] swords ={Material.WOOD_SWORD,
			Material.STONE_SWORD,Material.IRON_SWORD,
			Material.GOLD_SWORD,Material.DIAMOND_SWORD};
	
	@EventHandler
	public void onHit(EntityDamageByEntityEvent e){
		if(e.getDamager() instanceof Player && e.getEntity() instanceof Player){
		Player victim = (Player) e.getEntity();
		Player viper = (Player) e.getDamager();
		if(KitManager.get(viper) == KitManager.VIPER){

		if((viper.getItemInHand().getType().equals(Material.WOOD_SWORD)) 
				|| (viper.getItemInHand().getType().equals(Material.STONE_SWORD))
				|| (viper.getItemInHand().getType().equals(Material.GOLD_SWORD))
				|| (viper.getItemInHand().getType().equals(Material.IRON_SWORD))
				|| (viper.getItemInHand().getType().equals(Material.DIAMOND_SWORD))){
		
			// Fires when the roll equals Chance, so a Chance of 4 applies the effects about one
			// hit in four; a Chance below 1 makes nextInt throw.
			if(randomNum(1, ConfigManager.get("kits.yml").getInt("Viper.Ability.Debuff.Chance")) 
					==ConfigManager.get("kits.yml").getInt("Viper.Ability.Debuff.Chance")){
				for(String str:ConfigManager.get("kits.yml").getStringList("Viper.Ability.Debuff.Effects")){
					// Each entry is NAME:duration:amplifier, so POISON:100:1 gives Poison II for
					// 100 ticks.
					String[] parts = str.split(":");
					victim.addPotionEffect(new PotionEffect(PotionEffectType.getByName(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
				}
			}
		}
			
		}
		}
	}
}
