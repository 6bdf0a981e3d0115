package me.miberix.medusa.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Ability cooldowns by id and player name, timed in real seconds.
 */
public class CooldownManager {

	/**
	 * The ids started for each player's name; Medusa clears them on death.
	 */
	public static Map<String, List<String>> running = new HashMap<String, List<String>>();
	private static Map<String, Long> ends = new HashMap<String, Long>();

	public static void add(String id, Player p, int seconds) {
		ends.put(id + ":" + p.getName(), System.currentTimeMillis() + seconds * 1000L);
		if (!running.containsKey(p.getName())) {
			running.put(p.getName(), new ArrayList<String>());
		}
		if (!running.get(p.getName()).contains(id)) {
			running.get(p.getName()).add(id);
		}
	}

	/**
	 * True while the cooldown still runs.
	 */
	public static boolean isExpired(String id, Player p) {
		Long end = ends.get(id + ":" + p.getName());
		return end != null && end > System.currentTimeMillis();
	}

	/**
	 * The whole seconds left, rounded up.
	 */
	public static int time(String id, Player p) {
		Long end = ends.get(id + ":" + p.getName());
		return end == null ? 0 : (int) Math.max(0, (end - System.currentTimeMillis() + 999) / 1000);
	}

	/**
	 * Ends the cooldown and leaves the list in running alone, as Medusa.onDeath iterates it.
	 */
	public static void remove(String id, Player p) {
		ends.remove(id + ":" + p.getName());
	}
}
