/*
 * Time moves only on a wait line, one tick per 50 ms, because the thread that reads the console
 * also runs the ticks; the server ticks twenty times a second whether or not anyone acts.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

// Stand-in for the Minecraft server program: it loads plugins/*.jar by their plugin.yml, enables
// them, and reads a player's actions from its console one line at a time (see the README).
public class Console {
	private final Server server;
	private final World world;
	private final PluginManager events;

	public Console(Server server) {
		this.server = server;
		world = server.getWorld("world");
		events = server.getPluginManager();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		File folder = new File("plugins");
		folder.mkdirs();
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		// Jars are enabled in file-name order, and plugin.yml's depend and softdepend are never
		// read, where the server orders plug-ins by them.
		Arrays.sort(jars);
		for (File jar : jars) {
			server.enablePlugin(JavaPlugin.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Console.class.getClassLoader()), folder));
		}
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && console.run(line)) {
		}
		server.disablePlugins();
	}

	/**
	 * Runs one console line and prints what is wrong with it, if anything; false once it is stop.
	 */
	public boolean run(String line) {
		String[] w = line.trim().split("\\s+");
		if (w[0].isEmpty()) {
			return true;
		}
		server.print("> " + line.trim());
		try {
			switch (w[0]) {
			case "stop":
				return false;
			case "wait":
				for (int i = Integer.parseInt(w[1]); i > 0; i--) {
					Thread.sleep(50);
					server.tick();
				}
				break;
			case "setblock":
				block(w, 1).setType(Material.valueOf(w[4]));
				break;
			case "block":
				server.print("block " + w[1] + " " + w[2] + " " + w[3] + ": " + block(w, 1).getType());
				break;
			case "join":
				if (server.getPlayer(w[1]) != null) {
					throw new IllegalArgumentException(w[1] + " is online already");
				}
				// Each join makes a new Player at the world's spawn, while the server restores a
				// returning player's saved place and inventory.
				Player joined = new Player(w[1], world.getSpawnLocation());
				server.addPlayer(joined);
				events.callEvent(new PlayerJoinEvent(joined));
				break;
			default:
				act(player(w[1]), w, line.trim());
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			server.print("Too few words: " + line.trim());
		} catch (Exception e) {
			server.print("Cannot run '" + line.trim() + "': " + e.getMessage());
		}
		return true;
	}

	private void act(Player p, String[] w, String line) {
		switch (w[0]) {
		case "quit":
			events.callEvent(new PlayerQuitEvent(p));
			server.removePlayer(p);
			break;
		case "kick":
			if (!events.callEvent(new PlayerKickEvent(p)).isCancelled()) {
				events.callEvent(new PlayerQuitEvent(p));
				server.removePlayer(p);
			}
			break;
		case "perm":
			p.addPermission(w[2]);
			break;
		case "chat":
			String text = line.split("\\s+", 3)[2];
			// Plain chat fires no event and reaches everyone, where the server first passes it
			// through a chat event that listeners may cancel.
			if (!text.startsWith("/")) {
				server.broadcastMessage("<" + p.getName() + "> " + text);
			} else if (!events.callEvent(new PlayerCommandPreprocessEvent(p, text)).isCancelled()) {
				server.dispatchCommand(p, text.substring(1));
			}
			break;
		case "give":
			ItemStack stack = stack(w[2]);
			stack.setAmount(w.length > 3 ? Integer.parseInt(w[3]) : 1);
			p.getInventory().addItem(stack);
			break;
		case "wear":
			String[] pieces = { "_BOOTS", "_LEGGINGS", "_CHESTPLATE", "_HELMET" };
			ItemStack[] armor = p.getInventory().getArmorContents();
			for (int i = 0; i < pieces.length; i++) {
				if (w[2].endsWith(pieces[i])) {
					armor[i] = stack(w[2]);
					p.getInventory().setArmorContents(armor);
					return;
				}
			}
			throw new IllegalArgumentException(w[2] + " is no armour");
		case "hold":
			int slot = Integer.parseInt(w[2]);
			if (slot < 0 || slot > 8) {
				throw new IllegalArgumentException("the hotbar's slots are 0 to 8");
			}
			p.getInventory().setHeldItemSlot(slot);
			break;
		case "look":
			Location facing = p.getLocation();
			facing.setYaw(Float.parseFloat(w[2]));
			facing.setPitch(Float.parseFloat(w[3]));
			p.teleport(facing);
			break;
		case "move":
			Location from = p.getLocation();
			Location to = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), from.getYaw(), from.getPitch());
			PlayerMoveEvent move = events.callEvent(new PlayerMoveEvent(p, from, to));
			if (!move.isCancelled()) {
				p.teleport(move.getTo());
			}
			break;
		case "right":
		case "left":
			// Clicks are always in the air here, while the server reports a block click when a
			// block is in reach.
			events.callEvent(new PlayerInteractEvent(p, w[0].equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
			break;
		case "click":
			Inventory clicked = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
			int index = Integer.parseInt(w[2]);
			ItemStack current = clicked.getItem(index);
			if (!events.callEvent(new InventoryClickEvent(p, clicked, index)).isCancelled()) {
				clicked.setItem(index, p.getItemOnCursor());
				p.setItemOnCursor(current);
			}
			break;
		case "drop":
			if (!events.callEvent(new PlayerDropItemEvent(p)).isCancelled()) {
				// The whole held stack vanishes and no item lands in the world, where the game's
				// drop key throws one item that others may pick up.
				p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
			}
			break;
		case "pickup":
			if (!events.callEvent(new PlayerPickupItemEvent(p)).isCancelled()) {
				p.getInventory().addItem(stack(w[2]));
			}
			break;
		case "hunger":
			FoodLevelChangeEvent hunger = events.callEvent(new FoodLevelChangeEvent(p, Integer.parseInt(w[2])));
			if (!hunger.isCancelled()) {
				p.setFoodLevel(hunger.getFoodLevel());
			}
			break;
		case "fly":
			if (!p.getAllowFlight()) {
				throw new IllegalArgumentException(p.getName() + " may not fly");
			}
			if (!events.callEvent(new PlayerToggleFlightEvent(p)).isCancelled()) {
				p.setFlying(true);
			}
			break;
		case "hit":
			server.damage(new EntityDamageByEntityEvent(p, player(w[2]), DamageCause.ENTITY_ATTACK, 1));
			break;
		case "throw":
			Player target = player(w[2]);
			ItemStack held = p.getItemInHand();
			if (held.getType() != Material.SNOW_BALL) {
				throw new IllegalArgumentException(p.getName() + " holds no snowball");
			}
			held.setAmount(held.getAmount() - 1);
			Snowball ball = new Snowball(p);
			boolean cancelled = events.callEvent(new ProjectileLaunchEvent(ball)).isCancelled();
			if (held.getAmount() <= 0) {
				p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
			}
			if (!cancelled) {
				// The ball reaches the target at once, so it never misses and nothing in its path
				// can stop it.
				server.damage(new EntityDamageByEntityEvent(ball, target, DamageCause.PROJECTILE, 0));
			}
			break;
		case "fish":
			if (w.length == 3) {
				Player caught = player(w[2]);
				events.callEvent(new PlayerFishEvent(p, caught, new Entity(caught.getLocation()), PlayerFishEvent.State.CAUGHT_ENTITY));
			} else {
				Block reeled = block(w, 2);
				events.callEvent(new PlayerFishEvent(p, null, new Entity(reeled.getLocation()),
						reeled.getType().isSolid() ? PlayerFishEvent.State.IN_GROUND : PlayerFishEvent.State.FAILED_ATTEMPT));
			}
			break;
		case "fall":
			int blocks = Integer.parseInt(w[2]);
			if (blocks > 3) {
				server.damage(new EntityDamageEvent(p, DamageCause.FALL, blocks - 3));
			}
			break;
		case "kill":
			p.setHealth(0);
			break;
		case "break":
			Block broken = block(w, 2);
			if (!events.callEvent(new BlockBreakEvent(broken, p)).isCancelled()) {
				broken.setType(Material.AIR);
			}
			break;
		case "show":
			show(p);
			break;
		default:
			throw new IllegalArgumentException("no such line " + w[0]);
		}
	}

	private void show(Player p) {
		server.print(p.getName() + " at " + p.getLocation() + (p.isDead() ? ", dead" : "") + ", health " + p.getHealth() + ", food " + p.getFoodLevel()
				+ ", level " + p.getLevel() + ", may fly " + p.getAllowFlight() + ", flying " + p.isFlying() + ", velocity " + p.getVelocity());
		for (PotionEffect effect : p.getActivePotionEffects()) {
			server.print("  effect " + effect);
		}
		server.print("  held slot " + p.getInventory().getHeldItemSlot());
		showSlots("  slot ", p.getInventory().getContents());
		showSlots("  armour ", p.getInventory().getArmorContents());
		if (p.getItemOnCursor() != null) {
			server.print("  cursor " + p.getItemOnCursor());
		}
		if (p.getOpenInventory() != null) {
			server.print("  window '" + p.getOpenInventory().getName() + "'");
			showSlots("    slot ", p.getOpenInventory().getContents());
		}
		for (Map.Entry<String, Material> shown : p.getShownBlocks().entrySet()) {
			server.print("  shown " + shown.getKey() + ": " + shown.getValue());
		}
	}

	private void showSlots(String prefix, ItemStack[] stacks) {
		for (int i = 0; i < stacks.length; i++) {
			if (stacks[i] != null && stacks[i].getType() != Material.AIR) {
				server.print(prefix + i + ": " + stacks[i]);
			}
		}
	}

	private Player player(String name) {
		Player p = server.getPlayer(name);
		if (p == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}

	private Block block(String[] w, int at) {
		return world.getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
	}

	private static ItemStack stack(String text) {
		String[] parts = text.split(":");
		return new ItemStack(Material.valueOf(parts[0]), 1, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
	}
}
