package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

// Stand-in for the Minecraft server: one world, the players online, the plug-ins, their commands and
// the tick that runs the scheduler. What players are sent prints on its console.
public class Server {
	private final PrintStream out;
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	public void print(String line) {
		out.println(line);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public void addPlayer(Player player) {
		players.put(player.getName().toLowerCase(), player);
	}

	public void removePlayer(Player player) {
		players.remove(player.getName().toLowerCase());
	}

	public int broadcastMessage(String message) {
		print("[broadcast] " + message);
		return players.size();
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugins.add(plugin);
		try {
			plugin.onEnable();
			print("[Server] Enabled " + plugin.getName());
		} catch (Throwable e) {
			print("[Server] Error enabling " + plugin.getName() + ": " + e);
			e.printStackTrace();
		}
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			try {
				plugin.onDisable();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			print("[Server] Disabled " + plugin.getName());
		}
		plugins.clear();
	}

	/**
	 * Runs a command line without its slash: the plug-in command of that name in any letter case, or
	 * "Unknown command" where there is none.
	 */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				try {
					command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				} catch (Throwable e) {
					print("[Server] Unhandled exception executing command '" + line + "' in plugin " + plugin.getName());
					e.printStackTrace();
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	/**
	 * Damage that no listener cancels lowers the player's health.
	 */
	public void damage(EntityDamageEvent event) {
		if (!pluginManager.callEvent(event).isCancelled() && event.getDamage() > 0) {
			((Player) event.getEntity()).damage(event.getDamage());
		}
	}

	/**
	 * One tick passes: the scheduler's tasks that are due, falling blocks and potion effects.
	 */
	public void tick() {
		scheduler.tick();
		world.tick();
		for (Player player : getOnlinePlayers()) {
			player.tick();
		}
	}
}
