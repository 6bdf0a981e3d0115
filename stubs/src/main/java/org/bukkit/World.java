package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.util.Vector;

// Stand-in for the server's API: a flat world, solid ground below y 64 and air above until set otherwise.
public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<FallingBlock> falling = new ArrayList<FallingBlock>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0.5, 64, 0.5);
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block(this, x, y, z, y < 64 ? Material.GRASS : Material.AIR));
		}
		return blocks.get(key);
	}

	/**
	 * Players within 3 blocks of the strike take 5 damage.
	 */
	public void strikeLightning(Location loc) {
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getWorld() == this && p.getLocation().distance(loc) <= 3) {
				Bukkit.getServer().damage(new EntityDamageEvent(p, DamageCause.LIGHTNING, 5));
			}
		}
	}

	public FallingBlock spawnFallingBlock(Location loc, Material material, byte data) {
		FallingBlock block = new FallingBlock(loc, material);
		falling.add(block);
		return block;
	}

	public void playEffect(Location loc, Effect effect, int data, int radius) {
	}

	/**
	 * Moves each falling block by its velocity and gravity; one that meets a solid block lands in
	 * the cell it is in.
	 */
	public void tick() {
		for (FallingBlock block : new ArrayList<FallingBlock>(falling)) {
			Location at = block.getLocation();
			Vector v = block.getVelocity();
			Location next = at.clone().add(v.getX(), v.getY(), v.getZ());
			if (next.getBlock().getType().isSolid()) {
				falling.remove(block);
				if (!Bukkit.getPluginManager().callEvent(new EntityChangeBlockEvent(block, at.getBlock())).isCancelled()) {
					at.getBlock().setType(block.getMaterial());
				}
			} else if (next.getY() < 0) {
				falling.remove(block);
			} else {
				block.teleport(next);
				block.setVelocity(new Vector(v.getX(), v.getY() - 0.04, v.getZ()));
			}
		}
	}
}
