/*
 * Tracks the kit each player has chosen in one static map keyed by Player, which the whole plugin
 * shares. The enum constants list the kits, and each has a display name used in messages. Medusa
 * removes entries on quit, kick and death, and clears the map on disable.
 */
package me.miberix.medusa;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public enum KitManager {

	PVP ("PvP"),
	PYRO ("Pyro"),
	FLASH ("Flash"),
	SWITCHER ("Switcher"),
	PHANTOM ("Phantom"),
	KANGAROO ("Kangaroo"),
	FISHERMAN ("Fisherman"),
	STOMPER ("Stomper"),
	GRAPPLER ("Grappler"),
	THOR ("Thor"),
	FROSTY ("Frosty"),
	SKUNK ("Skunk"),
	VIPER ("Viper"),
	MARIO ("Mario"),
	SPIDERMAN ("Spiderman"),
	SPY ("Spy");
	
	public static Map<Player, KitManager> kits = new HashMap<Player, KitManager>();
	private String name;

	KitManager(String nameI){
		name = nameI;
	}
	
	/**
	 * Replaces any earlier kit, so a player holds at most one.
	 */
	public static void set(Player p, KitManager kit){
		 kits.put(p, kit);
	}
	
	public static void remove(Player p){
		kits.remove(p);
	}
	
	public static Boolean has(Player p){
		return kits.containsKey(p);
	}
	
	public static KitManager get(Player p){
		if(kits.get(p) == null){
			return null;
		}
		return kits.get(p);
	} 
	
	public String getName(){
		return name;
	}
}
