package net.minecraft.server;

import org.bukkit.entity.Player;

// Stand-in for the server's internal player, which Medusa reaches by reflection to force a respawn.
public class EntityPlayer {
	public final PlayerConnection playerConnection;

	public EntityPlayer(Player player) {
		playerConnection = new PlayerConnection(player);
	}
}
