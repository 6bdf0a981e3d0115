package net.minecraft.server;

// Stand-in for the server's internal client commands.
public enum EnumClientCommand {
	PERFORM_RESPAWN
}
