package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;

// Stand-in for the server's API: a block in flight, moved by World.tick until it lands.
public class FallingBlock extends Entity {
	private final Material material;

	public FallingBlock(Location location, Material material) {
		super(location);
		this.material = material;
	}

	public Material getMaterial() {
		return material;
	}
}
