package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

// Stand-in for the server's API: a window's or a player's slots, with a title.
public class Inventory {
	private final InventoryHolder holder;
	private final String name;
	private final ItemStack[] items;

	public Inventory(InventoryHolder holder, int size, String name) {
		this.holder = holder;
		this.name = name;
		items = new ItemStack[size];
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/**
	 * Each stack goes into the first free slot; where none is free it is not added.
	 */
	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			for (int i = 0; i < items.length; i++) {
				if (items[i] == null || items[i].getType() == Material.AIR) {
					items[i] = stack;
					break;
				}
			}
		}
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void setContents(ItemStack[] contents) {
		for (int i = 0; i < items.length; i++) {
			items[i] = i < contents.length ? contents[i] : null;
		}
	}

	public void clear() {
		Arrays.fill(items, null);
	}
}
