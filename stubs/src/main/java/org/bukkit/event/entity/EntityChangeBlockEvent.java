package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

// Stand-in for the server's API: a falling block lands; unless cancelled the block becomes its type.
public class EntityChangeBlockEvent extends Event {
	private final Entity entity;
	private final Block block;

	public EntityChangeBlockEvent(Entity entity, Block block) {
		this.entity = entity;
		this.block = block;
	}

	public Entity getEntity() {
		return entity;
	}

	public Block getBlock() {
		return block;
	}
}
