package org.bukkit.potion;

// Stand-in for the server's API: the potion effect types Medusa and its files name.
public enum PotionEffectType {
	SPEED, SLOW, JUMP, POISON, WEAKNESS, BLINDNESS, CONFUSION, FIRE_RESISTANCE, INVISIBILITY;

	public static PotionEffectType getByName(String name) {
		for (PotionEffectType type : values()) {
			if (type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
