package org.bukkit.entity;

// Stand-in for the server's API: a thrown snowball.
public class Snowball extends Entity {
	private final Player shooter;

	public Snowball(Player shooter) {
		super(shooter.getEyeLocation());
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}
