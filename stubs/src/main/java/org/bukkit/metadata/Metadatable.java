package org.bukkit.metadata;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for the server's API: what carries plug-in metadata, blocks and entities.
public class Metadatable {
	private final Map<String, FixedMetadataValue> metadata = new HashMap<String, FixedMetadataValue>();

	public void setMetadata(String key, FixedMetadataValue value) {
		metadata.put(key, value);
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public void removeMetadata(String key, JavaPlugin owner) {
		metadata.remove(key);
	}
}
