/*
 * Stores and restores kit inventories in items.yml inside the plugin data folder, under the keys
 * Kit.<name>.Contents and Kit.<name>.ArmorContents. save snapshots a player's main and armor
 * slots. load puts them back onto a player, records the kit through KitManager, sends the received
 * message and applies the Pyro or Mario extras from kits.yml. load lowercases the kit name for its
 * lookup, so a kit must be saved under a lowercase name to be found.
 */
package me.miberix.medusa.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.Medusa;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class KitItems {

    public static void save(Player player, String kitName) {
        File itemsFile = new File(Medusa.getIntance().getDataFolder().getAbsolutePath(), "items.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(itemsFile);

        ArrayList<ItemStack> contents = new ArrayList<ItemStack>();

        // Every slot index is copied, and empty slots are stored as single air stacks, so list
        // positions stay aligned with inventory slots when the kit is loaded back.
        for (int i = 0; i < player.getInventory().getContents().length; i++) {
            ItemStack item = player.getInventory().getItem(i);
            if (item == null) {
                item = new ItemStack(Material.AIR, 1);
            }
            contents.add(item);
        }

        ArrayList<ItemStack> armorList = new ArrayList<ItemStack>();
        for (ItemStack item : player.getInventory().getArmorContents()) {
            if (item == null) {
                item = new ItemStack(Material.AIR, 1);
            }
            armorList.add(item);
        }
        config.set("Kit." + kitName + ".ArmorContents", armorList);
        config.set("Kit." + kitName + ".Contents", contents);

        try {
            config.save(itemsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings({ "unchecked" })
    public static void load(Player player, KitManager kit) {
        try {
            File itemsFile = new File(Medusa.getIntance().getDataFolder().getAbsolutePath(), "items.yml");
            YamlConfiguration config = YamlConfiguration.loadConfiguration(itemsFile);

            // getList returns null when the kit was never saved, so the chained toArray throws the
            // NullPointerException handled below. Any other null in this block, such as a missing
            // message string, ends up in the same handler.
            ItemStack[] contents = config.getList("Kit." + kit.getName().toLowerCase() + ".Contents")
                    .toArray(new ItemStack[config.getList("Kit." + kit.getName().toLowerCase() + ".Contents").size()]);
            player.getInventory().setContents(contents);
            ItemStack[] armor = config.getList("Kit." + kit.getName().toLowerCase() + ".ArmorContents").toArray(
                    new ItemStack[config.getList("Kit." + kit.getName().toLowerCase() + ".ArmorContents").size()]);
            player.getInventory().setArmorContents(armor);

            player.updateInventory();

            KitManager.set(player, kit);

            player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    ConfigManager.get("messages.yml").getString("Kit.received").replace("%kit%", kit.getName())));

            player.closeInventory();

            if (kit == KitManager.PYRO && ConfigManager.get("kits.yml").getBoolean("Pyro.effects.fire-resistance.enabled")){
                // The effect lasts 100000 ticks, and the configured amplifier is raised by one
                // before it is passed.
                player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 100000,
                        ConfigManager.get("kits.yml").getInt("Pyro.effects.fire-resistance.amplifier") + 1));
            }else if (kit == KitManager.MARIO) {
                // Flight is permitted but switched off, so the player stays on the ground.
                player.setAllowFlight(true);
                player.setFlying(false);
                for (String strEff : ConfigManager.get("kits.yml").getStringList("Mario.Effects")) {
                    // Each entry is read as type:duration:amplifier. For example, SPEED:200:1
                    // gives speed for 200 ticks at amplifier 1.
                    String[] parts = strEff.split(":");
                    player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(parts[0]), Integer.parseInt(parts[1]),
                            Integer.parseInt(parts[2])));
                }
            }

            // Writes back the file just loaded; write errors are ignored.
            try {
                config.save(itemsFile);
            } catch (IOException e) {
            }
        } catch (NullPointerException e) {
            // the kit has no saved items yet
            player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    ConfigManager.get("messages.yml").getString("Commands.Error.Kit-Not-Saved")));
        }
    }

}
