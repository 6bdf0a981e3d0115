package org.bukkit.command;

// Stand-in for the server's API: who sends a command.
public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String node);
}
