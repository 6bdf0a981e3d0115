package me.miberix.medusa.utils;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

/**
 * An enchantment of no effect, so that an item glows.
 */
public class EnchantGlow extends Enchantment {

	private static Enchantment glow;

	public EnchantGlow(int id) {
		super(id);
	}

	@Override
	public String getName() {
		return "Glow";
	}

	/**
	 * Registers the glow the first time it is asked for.
	 */
	public static Enchantment getGlow() {
		if (glow == null) {
			glow = new EnchantGlow(255);
			Enchantment.registerEnchantment(glow);
		}
		return glow;
	}

	public static void addGlow(ItemStack item) {
		item.addUnsafeEnchantment(getGlow(), 1);
	}
}
