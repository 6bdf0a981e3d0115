package org.bukkit;

// Stand-in for the server's API: the block and item types Medusa and its files name.
public enum Material {
	AIR, GRASS(true), STONE(true), ICE(true), PACKED_ICE(true), CHEST(true), WEB, FIRE,
	MUSHROOM_SOUP, BOWL, WOOD_SWORD, STONE_SWORD, IRON_SWORD, GOLD_SWORD, DIAMOND_SWORD, GOLD_AXE,
	IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS, SNOW_BALL, FEATHER, FIREWORK, FISHING_ROD, LEASH,
	SLIME_BALL, SPIDER_EYE, RED_MUSHROOM, GHAST_TEAR, BLAZE_ROD, REDSTONE_TORCH_ON, FLINT_AND_STEEL, STAINED_GLASS_PANE;

	private final boolean solid;

	Material() {
		this(false);
	}

	Material(boolean solid) {
		this.solid = solid;
	}

	public boolean isSolid() {
		return solid;
	}
}
