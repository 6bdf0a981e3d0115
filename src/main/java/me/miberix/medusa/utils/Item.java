package me.miberix.medusa.utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Item {

	/**
	 * A new stack of one from "MATERIAL" or "MATERIAL:DATA".
	 */
	public static ItemStack get(String source) {
		String[] parts = source.split(":");
		return new ItemStack(Material.valueOf(parts[0]), 1, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
	}
}
