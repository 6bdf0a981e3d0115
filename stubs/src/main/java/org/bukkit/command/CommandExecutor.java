package org.bukkit.command;

// Stand-in for the server's API: what runs a plug-in's command.
public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
