package net.minecraft.server;

// Stand-in for the server's internal packet of a client command.
public class PacketPlayInClientCommand {
	private EnumClientCommand command;

	public PacketPlayInClientCommand() {
	}

	public PacketPlayInClientCommand(EnumClientCommand command) {
		this.command = command;
	}

	public EnumClientCommand getCommand() {
		return command;
	}
}
