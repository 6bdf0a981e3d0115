package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.server.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

// Stand-in for the server's API: a player online on the stand-in server, and what the player is
// shown. Messages print on the console as [NAME] text.
public class Player extends Entity implements CommandSender, InventoryHolder {
	private final String name;
	private final EntityPlayer handle = new EntityPlayer(this);
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory(this);
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private final Map<String, Material> shownBlocks = new TreeMap<String, Material>();
	private Inventory openInventory;
	private ItemStack cursor;
	private double health = 20;
	private int foodLevel = 20, level;
	private float exp;
	private boolean allowFlight, flying, dead;

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String node) {
		return permissions.contains(node.toLowerCase());
	}

	/**
	 * Gives a permission, as a permissions plug-in would.
	 */
	public void addPermission(String node) {
		permissions.add(node.toLowerCase());
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
		return held == null ? new ItemStack(Material.AIR, 0) : held;
	}

	public ItemStack getItemOnCursor() {
		return cursor;
	}

	public void setItemOnCursor(ItemStack cursor) {
		this.cursor = cursor;
	}

	/**
	 * The open window, or null where none is open.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	public void updateInventory() {
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	/**
	 * An effect of a type the player already has is refused.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		if (effects.containsKey(effect.getType())) {
			return false;
		}
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public double getHealth() {
		return health;
	}

	/**
	 * At 0 the player dies and stays dead until the client asks to respawn.
	 */
	public void setHealth(double health) {
		this.health = health;
		if (health <= 0 && !dead) {
			dead = true;
			Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(this));
			inventory.clear();
			inventory.setArmorContents(new ItemStack[4]);
		}
	}

	public void damage(double amount) {
		setHealth(Math.max(0, health - amount));
	}

	public boolean isDead() {
		return dead;
	}

	/**
	 * Called by the player's connection when the client asks to respawn.
	 */
	public void respawn() {
		if (dead) {
			PlayerRespawnEvent event = Bukkit.getPluginManager().callEvent(new PlayerRespawnEvent(this, getWorld().getSpawnLocation()));
			dead = false;
			health = 20;
			foodLevel = 20;
			teleport(event.getRespawnLocation());
		}
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public float getExp() {
		return exp;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
		flying &= allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	/**
	 * The first block that isn't air along the eyes' line within the range, else the block at the
	 * range's end.
	 */
	public Block getTargetBlock(HashSet<Byte> transparent, int range) {
		Location eye = getEyeLocation();
		Vector dir = eye.getDirection();
		Block block = eye.getBlock();
		for (int step = 0; step <= range * 10; step++) {
			double t = step / 10.0;
			block = eye.clone().add(dir.getX() * t, dir.getY() * t, dir.getZ() * t).getBlock();
			if (block.getType() != Material.AIR) {
				break;
			}
		}
		return block;
	}

	/**
	 * Shows this player the material in place of the world's block; the world's own type ends it.
	 */
	public void sendBlockChange(Location loc, Material material, byte data) {
		String key = loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ();
		if (loc.getBlock().getType() == material) {
			shownBlocks.remove(key);
		} else {
			shownBlocks.put(key, material);
		}
	}

	public Map<String, Material> getShownBlocks() {
		return shownBlocks;
	}

	/**
	 * A tick passes: each potion effect runs down and ends at 0.
	 */
	public void tick() {
		for (Iterator<Map.Entry<PotionEffectType, PotionEffect>> it = effects.entrySet().iterator(); it.hasNext();) {
			Map.Entry<PotionEffectType, PotionEffect> e = it.next();
			if (e.getValue().getDuration() <= 1) {
				it.remove();
			} else {
				e.setValue(new PotionEffect(e.getKey(), e.getValue().getDuration() - 1, e.getValue().getAmplifier()));
			}
		}
	}
}
