/*
 * Stores a location as six keys under one path in a YAML file held by ConfigManager, and rebuilds
 * it from them. The file must already be loaded by ConfigManager before either call, since both
 * read it through ConfigManager.get.
 */
package me.miberix.medusa.utils;

import java.io.File;
import java.io.IOException;

import me.miberix.medusa.Medusa;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

public class LocationUtil {

	/**
	 * Writes world, x, y, z, yaw and pitch under the path and saves the file.
	 */
	public static void saveLocation(String file, String path, Location loc) {
		YamlConfiguration config = ConfigManager.get(file);
		config.set(path + ".world", loc.getWorld().getName());
		config.set(path + ".x", loc.getX());
		config.set(path + ".y", loc.getY());
		config.set(path + ".z", loc.getZ());
		config.set(path + ".yaw", (double) loc.getYaw());
		config.set(path + ".pitch", (double) loc.getPitch());
		try {
			// Written to the data folder under the same name that ConfigManager read, so a later
			// reload sees the change.
			config.save(new File(Medusa.getIntance().getDataFolder(), file));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static Location getLocation(String file, String path) {
		YamlConfiguration config = ConfigManager.get(file);
		// Missing numeric keys read as 0 through getDouble, so an unsaved path gives the origin
		// with yaw and pitch 0.
		return new Location(Bukkit.getWorld(config.getString(path + ".world")), config.getDouble(path + ".x"), config.getDouble(path + ".y"),
				config.getDouble(path + ".z"), (float) config.getDouble(path + ".yaw"), (float) config.getDouble(path + ".pitch"));
	}
}
