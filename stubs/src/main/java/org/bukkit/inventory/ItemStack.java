/*
 * Its durability is fixed once the stack is made, with no setter, though Bukkit's ItemStack has
 * setDurability.
 */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

// Stand-in for the server's API: a stack of items with its data, name, lore and enchantments.
public class ItemStack {
	private Material type;
	private int amount;
	private final short durability;
	private ItemMeta meta = new ItemMeta();
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.durability);
		meta = stack.getItemMeta();
		enchantments.putAll(stack.enchantments);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public MaterialData getData() {
		return new MaterialData(type, (byte) durability);
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	/**
	 * A null meta throws here, where Bukkit's setItemMeta takes null to clear the meta.
	 */
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return new LinkedHashMap<Enchantment, Integer>(enchantments);
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	/**
	 * The map that YamlConfiguration writes under the key "==" = ItemStack.
	 */
	public Map<String, Object> serialize() {
		// Amount and damage are always written, and name, lore and enchantments go at top level;
		// Bukkit leaves out amount 1 and damage 0 and puts the rest under a meta entry.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("==", "ItemStack");
		map.put("type", type.name());
		map.put("damage", (int) durability);
		map.put("amount", amount);
		if (meta.getDisplayName() != null) {
			map.put("name", meta.getDisplayName());
		}
		if (meta.getLore() != null) {
			map.put("lore", meta.getLore());
		}
		if (!enchantments.isEmpty()) {
			Map<String, Object> enchants = new LinkedHashMap<String, Object>();
			for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet()) {
				enchants.put(e.getKey().getName(), e.getValue());
			}
			map.put("enchantments", enchants);
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<String, Object> map) {
		// Without amount or damage this throws on unboxing, where Bukkit's deserialize takes
		// amount 1 and damage 0.
		ItemStack stack = new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"), ((Integer) map.get("damage")).shortValue());
		stack.meta.setDisplayName((String) map.get("name"));
		stack.meta.setLore((List<String>) map.get("lore"));
		if (map.get("enchantments") != null) {
			for (Map.Entry<String, Object> e : ((Map<String, Object>) map.get("enchantments")).entrySet()) {
				stack.addUnsafeEnchantment(Enchantment.getByName(e.getKey()), (Integer) e.getValue());
			}
		}
		return stack;
	}

	@Override
	public String toString() {
		String text = type + ":" + durability + " x" + amount;
		if (meta.getDisplayName() != null) {
			text += " name '" + meta.getDisplayName() + "'";
		}
		if (meta.getLore() != null) {
			text += " lore " + meta.getLore();
		}
		for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet()) {
			text += " enchant " + e.getKey().getName() + " " + e.getValue();
		}
		return text;
	}
}
