package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for the server's API: a metadata value a plug-in sets.
public class FixedMetadataValue {
	private final Object value;

	public FixedMetadataValue(JavaPlugin owner, Object value) {
		this.value = value;
	}
}
