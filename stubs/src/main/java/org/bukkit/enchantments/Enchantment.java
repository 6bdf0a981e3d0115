package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the server's API: an enchantment, found by its name once registered.
public abstract class Enchantment {
	private static final Map<String, Enchantment> byName = new HashMap<String, Enchantment>();

	/**
	 * The stand-in keeps enchantments by name alone.
	 */
	public Enchantment(int id) {
	}

	public abstract String getName();

	public static void registerEnchantment(Enchantment enchantment) {
		byName.put(enchantment.getName(), enchantment);
	}

	public static Enchantment getByName(String name) {
		return byName.get(name);
	}
}
