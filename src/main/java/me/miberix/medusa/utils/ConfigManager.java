package me.miberix.medusa.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the plugin's YAML files by file name, as read from its data folder.
 */
public class ConfigManager {

	private static Map<String, YamlConfiguration> configs = new HashMap<String, YamlConfiguration>();

	/**
	 * Copies the default file out of the jar where the data folder lacks it, then reads it.
	 */
	public static void load(JavaPlugin plugin, String name) {
		if (!new File(plugin.getDataFolder(), name).exists()) {
			plugin.saveResource(name, false);
		}
		reload(plugin, name);
	}

	public static YamlConfiguration get(String name) {
		return configs.get(name);
	}

	public static void reload(JavaPlugin plugin, String name) {
		configs.put(name, YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), name)));
	}
}
