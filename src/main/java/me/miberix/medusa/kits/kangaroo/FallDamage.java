/*
 * Cancels fall damage for players on the Kangaroo kit; other causes, other kits and non-players
 * pass through.
 */
package me.miberix.medusa.kits.kangaroo;

import me.miberix.medusa.KitManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * A Kangaroo takes no fall damage.
 */
public class FallDamage implements Listener {

	@EventHandler
	public void onFall(EntityDamageEvent e) {
		// The instanceof test comes first so that the cast in the kit lookup cannot fail.
		if (e.getEntity() instanceof Player && e.getCause() == EntityDamageEvent.DamageCause.FALL
				&& KitManager.get((Player) e.getEntity()) == KitManager.KANGAROO) {
			e.setCancelled(true);
		}
	}
}
