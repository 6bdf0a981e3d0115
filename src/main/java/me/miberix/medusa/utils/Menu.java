/*
 * Resets a player to a spawn state and fills the hotbar from config.yml. give strips potion
 * effects, restores health and food, turns off flight and clears the inventory. Then, for each
 * slot whose Settings.spawnInv.<n>.Enabled flag is true, it builds the configured item and
 * decorates it through setItem.
 */
package me.miberix.medusa.utils;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;

public class Menu {

    private static String prefix = "Settings.spawnInv.";

    private static String getInfo(Integer slot, Part part) {
        return ConfigManager.get("config.yml").getString(prefix + slot + part.get());
    }

    /**
     * Lore is a single translated line unless it is set to none. A name of none becomes just the
     * bold code, which hides the item's default name.
     */
    private static ItemStack setItem(Integer slot, ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        if (!ConfigManager.get("config.yml").getString(prefix + slot + Part.LORE.get()).equalsIgnoreCase("none")) {
            meta.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
                    ConfigManager.get("config.yml").getString(prefix + slot + Part.LORE.get()))));
        }

        if (getInfo(slot, Part.NAME).equalsIgnoreCase("none")) {
            meta.setDisplayName(ChatColor.BOLD + "");
        } else {
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getInfo(slot, Part.NAME)));
        }

        item.setItemMeta(meta);
        return item;
    }

    public static void give(Player p) {
        if (p.getActivePotionEffects().size() > 0) {
            for (PotionEffect e : p.getActivePotionEffects()) {
                p.removePotionEffect(e.getType());
            }
        }

        p.setHealth(20.0);
        p.setFoodLevel(20);
      p.setAllowFlight(false);
	  p.setFlying(false);
        p.getInventory().clear();

        // Hotbar index 0 to 8 maps to config keys 1 to 9, so slot 0 reads Settings.spawnInv.1.
        for (int i = 0; i < 9; i++) {
            int slotNumber = i + 1;
            if (ConfigManager.get("config.yml").getBoolean(prefix + slotNumber + ".Enabled")) {
                p.getInventory().setItem(i, setItem(slotNumber, Item.get(ConfigManager.get("config.yml").getString(prefix + slotNumber + Part.ITEM.get()))));
            }
        }

        p.updateInventory();
    }
}
