package org.bukkit.inventory;

import org.bukkit.entity.Player;

// Stand-in for the server's API: a player's 36 slots (0-8 the hotbar) and armour (boots, leggings,
// chestplate, helmet).
public class PlayerInventory extends Inventory {
	private final ItemStack[] armor = new ItemStack[4];
	private int heldItemSlot;

	public PlayerInventory(Player player) {
		super(player, 36, "container.inventory");
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] contents) {
		for (int i = 0; i < armor.length; i++) {
			armor[i] = i < contents.length ? contents[i] : null;
		}
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}
}
