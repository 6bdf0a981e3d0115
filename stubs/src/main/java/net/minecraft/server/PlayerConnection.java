package net.minecraft.server;

import org.bukkit.entity.Player;

// Stand-in for the server's internal connection of a player: it handles the client's commands.
public class PlayerConnection {
	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void a(PacketPlayInClientCommand packet) {
		if (packet.getCommand() == EnumClientCommand.PERFORM_RESPAWN) {
			player.respawn();
		}
	}
}
