package org.bukkit;

// Stand-in for the server's API: the visual effects Medusa plays; the stand-in shows none.
public enum Effect {
	SMOKE
}
