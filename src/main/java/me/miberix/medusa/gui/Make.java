/*
 * Fills a kit-selection inventory for one player from config.yml settings under the "Gui." prefix.
 * givePlayer builds one spacer stack first. It then walks sixteen kits in a fixed order and fills
 * slots 0 to 15, one kit per slot. Each slot gets the kit's own item when the player holds that
 * kit's configured permission, and otherwise a no-permission item labelled with the kit's name.
 * The spacer fills slots 16 and 17. getInfo reads and colour-translates one kit setting, setItem
 * applies a kit's name and lore to a stack, and every setting is fetched through ConfigManager.get
 * at the moment it is needed rather than stored here.
 */
package me.miberix.medusa.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.EnchantGlow;
import me.miberix.medusa.utils.Item;
import me.miberix.medusa.utils.Part;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Make {

	/**
	 * Prefix for every config key built in this class. Kit keys append the kit name and a Part
	 * suffix, and the fixed keys append paths such as "Spacer.Item". The NoPerm.Item lookups use a
	 * literal "Gui." instead, so they only match the other keys while this value stays "Gui.".
	 */
	private static String source = "Gui.";

	/**
	 * Builds the key as source + kit.getName() + part.get(), adding no separator, so any dot
	 * between the kit name and the setting must come from those two values. The value then has its
	 * '&' colour codes turned into real colour codes, so "&cPvP" comes back as a red "PvP".
	 * Permission nodes and item ids read through here get the same translation.
	 */
	private static String getInfo(KitManager kit, Part part) {
		return ChatColor.translateAlternateColorCodes('&',
				ConfigManager.get("config.yml").getString(source + kit.getName() + part.get()));
	}

	/**
	 * Writes a kit's configured lore and display name into the given stack's meta and returns that
	 * same stack, so a call to Item.get can be wrapped in it. getInfo is called again for each
	 * check, so every test reads the config once more.
	 */
	private static ItemStack setItem(KitManager kit, ItemStack is) {
		ItemMeta im = is.getItemMeta();

		// A lore of "none", in any letter case, leaves the stack's existing lore as it was.
		if (!getInfo(kit, Part.LORE).equalsIgnoreCase("none")) {
			if (getInfo(kit, Part.LORE).contains("|")) {
				List<String> lores = new ArrayList<String>();
				// The pipe is escaped because split takes a regular expression, and a bare "|"
				// would match the empty string and split between every character. For example,
				// "&aFast|&7Speed II" becomes the two lines "§aFast" and "§7Speed II".
				// String.split drops trailing empty pieces, so "a|" gives one line, while "|a"
				// gives an empty first line.
				String[] str = getInfo(kit, Part.LORE).split("\\|");
				for (String s : str)
					lores.add(s);
				im.setLore(lores);
			} else {
				// With no pipe, the whole translated text becomes a one-line lore.
				im.setLore(Arrays.asList(getInfo(kit, Part.LORE)));
			}
		}
		// A name of "none" becomes a display name holding only the bold format code. This hides
		// the item's default name without showing any text.
		if (getInfo(kit, Part.NAME).equalsIgnoreCase("none")) {
			im.setDisplayName(ChatColor.BOLD + "");
		} else {
			im.setDisplayName(getInfo(kit, Part.NAME));
		}
		// The meta is applied back to the stack here, because getItemMeta hands out a copy and
		// edits to it have no effect until set.
		is.setItemMeta(im);
		return is;
	}

	/**
	 * Writes slots 0 to 17 of the caller's inventory and returns that same inventory, so it needs
	 * at least 18 slots. Slots from 18 onward are not touched and keep their contents. The kit
	 * order below fixes which slot each kit takes.
	 */
	public static Inventory givePlayer(Player p, Inventory inv) {
		// The spacer is built once up front, because the single stack is reused for both filler
		// slots at the end.
		ItemStack spacer = new ItemStack(Item.get(ConfigManager.get("config.yml").getString(source + "Spacer.Item")));
		ItemMeta spacerIm = spacer.getItemMeta();

		if (!ConfigManager.get("config.yml").getString(source + "Spacer.Lore").equalsIgnoreCase("none")) {
			// The pipe test runs on the raw config text while the split runs on the translated
			// text. Translation only rewrites '&' codes, so both see the same pipes. Splitting
			// follows the same rules as in setItem.
			if (ConfigManager.get("config.yml").getString(source + "Spacer.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "Spacer.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				spacerIm.setLore(lores);
			} else {
				spacerIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "Spacer.Lore"))));
			}
		}
		// Same "none" rule as setItem: a blank bold name in place of the configured text.
		if (ConfigManager.get("config.yml").getString(source + "Spacer.Name").equalsIgnoreCase("none")) {
			spacerIm.setDisplayName(ChatColor.BOLD + "");
		} else {
			spacerIm.setDisplayName(ChatColor.translateAlternateColorCodes('&',
					ConfigManager.get("config.yml").getString(source + "Spacer.Name")));
		}
		spacer.setItemMeta(spacerIm);

		// The permission node itself is read from config through getInfo, so each kit's node can
		// be set per kit. A player who has it gets the kit's item, with name and lore from setItem
		// and passed through EnchantGlow.addGlow before it goes into slot 0.
		if (p.hasPermission(getInfo(KitManager.PVP, Part.PERM))) {
			ItemStack is = setItem(KitManager.PVP, Item.get(getInfo(KitManager.PVP, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.setItem(0, is);
		} else {
			// Without the permission, a fresh no-permission stack is made for this slot. It still
			// shows the kit's configured name, so the player can tell which kit is locked. Unlike
			// setItem, neither the name nor NoPerm.Lore is checked for "none" here, so their text
			// is always used as given.
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.PVP, Part.NAME));
			// Multi-line NoPerm lore follows the same pipe-splitting rules as the kit lore, with
			// colour codes translated before the split.
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			// The meta is set back before the stack is placed, or the name and lore would not
			// show.
			none.setItemMeta(nomeIm);
			inv.setItem(0, none);
		}

		// Each block from here on repeats the slot 0 pattern for the next kit, one slot further
		// on. This one puts the PYRO kit in slot 1.
		if (p.hasPermission(getInfo(KitManager.PYRO, Part.PERM))) {
			ItemStack is = setItem(KitManager.PYRO, Item.get(getInfo(KitManager.PYRO, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.setItem(1, is);
		} else {
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.PYRO, Part.NAME));
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			none.setItemMeta(nomeIm);
			inv.setItem(1, none);
		}

		// FLASH takes slot 2, with the same permission check and no-permission fallback.
		if (p.hasPermission(getInfo(KitManager.FLASH, Part.PERM))) {
			ItemStack is = setItem(KitManager.FLASH, Item.get(getInfo(KitManager.FLASH, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.setItem(2, is);
		} else {
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.FLASH, Part.NAME));
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			none.setItemMeta(nomeIm);
			inv.setItem(2, none);
		}

		// SWITCHER takes slot 3.
		if (p.hasPermission(getInfo(KitManager.SWITCHER, Part.PERM))) {
			ItemStack is = setItem(KitManager.SWITCHER, Item.get(getInfo(KitManager.SWITCHER, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.setItem(3, is);
		} else {
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.SWITCHER, Part.NAME));
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			none.setItemMeta(nomeIm);
			inv.setItem(3, none);
		}

		// PHANTOM takes slot 4.
		if (p.hasPermission(getInfo(KitManager.PHANTOM, Part.PERM))) {
			ItemStack is = setItem(KitManager.PHANTOM, Item.get(getInfo(KitManager.PHANTOM, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.setItem(4, is);
		} else {
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.PHANTOM, Part.NAME));
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			none.setItemMeta(nomeIm);
			inv.setItem(4, none);
		}

		// KANGAROO takes slot 5.
		if (p.hasPermission(getInfo(KitManager.KANGAROO, Part.PERM))) {
			ItemStack is = setItem(KitManager.KANGAROO, Item.get(getInfo(KitManager.KANGAROO, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.setItem(5, is);
		} else {
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.KANGAROO, Part.NAME));
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			none.setItemMeta(nomeIm);
			inv.setItem(5, none);
		}

		// FISHERMAN takes slot 6.
		if (p.hasPermission(getInfo(KitManager.FISHERMAN, Part.PERM))) {
			ItemStack is = setItem(KitManager.FISHERMAN, Item.get(getInfo(KitManager.FISHERMAN, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.setItem(6, is);
		} else {
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.FISHERMAN, Part.NAME));
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			none.setItemMeta(nomeIm);
			inv.setItem(6, none);
		}

		// STOMPER takes slot 7.
		if (p.hasPermission(getInfo(KitManager.STOMPER, Part.PERM))) {
			ItemStack is = setItem(KitManager.STOMPER, Item.get(getInfo(KitManager.STOMPER, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.setItem(7, is);
		} else {
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.STOMPER, Part.NAME));
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			none.setItemMeta(nomeIm);
			inv.setItem(7, none);
		}

		// GRAPPLER takes slot 8, the last slot of the first row of nine. The following kits go on
		// into the second row.
		if (p.hasPermission(getInfo(KitManager.GRAPPLER, Part.PERM))) {
			ItemStack is = setItem(KitManager.GRAPPLER, Item.get(getInfo(KitManager.GRAPPLER, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.setItem(8, is);
		} else {
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.GRAPPLER, Part.NAME));
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			none.setItemMeta(nomeIm);
			inv.setItem(8, none);
		}

		// THOR takes slot 9.
		if (p.hasPermission(getInfo(KitManager.THOR, Part.PERM))) {
			ItemStack is = setItem(KitManager.THOR, Item.get(getInfo(KitManager.THOR, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.setItem(9, is);
		} else {
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.THOR, Part.NAME));
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			none.setItemMeta(nomeIm);
			inv.setItem(9, none);
		}

		// FROSTY takes slot 10.
		if (p.hasPermission(getInfo(KitManager.FROSTY, Part.PERM))) {
			ItemStack is = setItem(KitManager.FROSTY, Item.get(getInfo(KitManager.FROSTY, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.setItem(10, is);
		} else {
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.FROSTY, Part.NAME));
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			none.setItemMeta(nomeIm);
			inv.setItem(10, none);
		}

		// SKUNK ends up in slot 11 through setItem in both branches, the same as the other kits.
		if (p.hasPermission(getInfo(KitManager.SKUNK, Part.PERM))) {
			ItemStack is = setItem(KitManager.SKUNK, Item.get(getInfo(KitManager.SKUNK, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.addItem(is);
			inv.setItem(11, is);
		} else {
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.SKUNK, Part.NAME));
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			none.setItemMeta(nomeIm);
			inv.setItem(11, none);
		}

		// VIPER takes slot 12.
		if (p.hasPermission(getInfo(KitManager.VIPER, Part.PERM))) {
			ItemStack is = setItem(KitManager.VIPER, Item.get(getInfo(KitManager.VIPER, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.setItem(12, is);
		} else {
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.VIPER, Part.NAME));
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			none.setItemMeta(nomeIm);
			inv.setItem(12, none);
		}

		// MARIO takes slot 13.
		if (p.hasPermission(getInfo(KitManager.MARIO, Part.PERM))) {
			ItemStack is = setItem(KitManager.MARIO, Item.get(getInfo(KitManager.MARIO, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.setItem(13, is);
		} else {
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.MARIO, Part.NAME));
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			none.setItemMeta(nomeIm);
			inv.setItem(13, none);
		}

		// SPIDERMAN takes slot 14.
		if (p.hasPermission(getInfo(KitManager.SPIDERMAN, Part.PERM))) {
			ItemStack is = setItem(KitManager.SPIDERMAN, Item.get(getInfo(KitManager.SPIDERMAN, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.setItem(14, is);
		} else {
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.SPIDERMAN, Part.NAME));
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			none.setItemMeta(nomeIm);
			inv.setItem(14, none);
		}

		// SPY takes slot 15, the last kit slot before the spacers.
		if (p.hasPermission(getInfo(KitManager.SPY, Part.PERM))) {
			ItemStack is = setItem(KitManager.SPY, Item.get(getInfo(KitManager.SPY, Part.ITEM)));
			EnchantGlow.addGlow(is);
			inv.setItem(15, is);
		} else {
			ItemStack none = Item.get(ConfigManager.get("config.yml").getString("Gui.NoPerm.Item"));
			ItemMeta nomeIm = none.getItemMeta();
			nomeIm.setDisplayName(getInfo(KitManager.SPY, Part.NAME));
			if (ConfigManager.get("config.yml").getString(source + "NoPerm.Lore").contains("|")) {
				List<String> lores = new ArrayList<String>();
				String[] str = ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString(source + "NoPerm.Lore")).split("\\|");
				for (String s : str)
					lores.add(s);
				nomeIm.setLore(lores);
			} else {
				nomeIm.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',
						ConfigManager.get("config.yml").getString(source + "NoPerm.Lore"))));
			}
			none.setItemMeta(nomeIm);
			inv.setItem(15, none);
		}
		// The same spacer stack object goes into both slots 16 and 17, filling the end of the
		// second row of nine.
		inv.setItem(16, spacer);
		inv.setItem(17, spacer);

		// The returned inventory is the one passed in, now filled, so callers may ignore the
		// return value or use it to open the inventory directly.
		return inv;
	}
}
