/*
 * Pulls a Grappler-kit player toward where their fishing hook lands. This happens when the hook is
 * stuck in the ground, or when a reel-in fails with the hook's block solid or the block the
 * configured Check distance above it solid. In either case pushPlayerToBlock launches the player
 * at the hook's block and a cooldown starts.
 */
package me.miberix.medusa.kits.grappler;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.CooldownManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.util.Vector;

public class Grapple implements Listener {

	private void pushPlayerToBlock(Player p, Block b) {
		Location playerLoc = p.getLocation();
		playerLoc.setY(playerLoc.getY() + 0.5);
		p.teleport(playerLoc);
		double g = -0.08D;
		double d = b.getLocation().distance(playerLoc);
		// Flight time in ticks is taken equal to the distance d. Horizontal speed is the offset
		// over t, raised by 7% per block, and vertical speed adds 0.5*0.08*t to make up for
		// gravity of 0.08 per tick. Example: for a block 10 away on level ground, measured after
		// the 0.5 lift, v_x is about 1.7 and v_y is about -0.065 + 0.4 = 0.335.
		double t = d;
		double v_x = (1.0D + 0.07D * t) * (b.getLocation().getX() - playerLoc.getX()) / t;
		double v_y = (1.0D + 0.03D * t) * (b.getLocation().getY() - playerLoc.getY()) / t - 0.5D * g * t;
		double v_z = (1.0D + 0.07D * t) * (b.getLocation().getZ() - playerLoc.getZ()) / t;
		Vector v = p.getVelocity();
		v.setX(v_x);
		v.setY(v_y);
		v.setZ(v_z);
		p.setVelocity(v);
	}

	@EventHandler
	public void onFish(PlayerFishEvent e) {
		if (KitManager.get(e.getPlayer()) == KitManager.GRAPPLER) {
			if(CooldownManager.isExpired("Grapple-grapple", e.getPlayer())){
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.get("kits.yml").getString("Grapple.messages.onCooldown").replace("%time%", CooldownManager.time("Grapple-grapple", e.getPlayer()) + "")));
			} else if (e.getState() == PlayerFishEvent.State.IN_GROUND) {
				pushPlayerToBlock(e.getPlayer(), e.getHook().getLocation().getBlock());
				CooldownManager.add("Grapple-grapple", e.getPlayer(), ConfigManager.get("kits.yml").getInt("Grappler.Ability.Grapple.Cooldown"));
			} else if ((e.getState() == PlayerFishEvent.State.FAILED_ATTEMPT) && ((e.getHook().getLocation().getBlock().getType().isSolid()) || (e.getHook().getLocation().add(0.0D, ConfigManager.get("kits.yml").getDouble("Grappler.Ability.Grapple.Check"), 0.0D).getBlock().getType().isSolid()))) {
				pushPlayerToBlock(e.getPlayer(), e.getHook().getLocation().getBlock());
				CooldownManager.add("Grapple-grapple", e.getPlayer(), ConfigManager.get("kits.yml").getInt("Grappler.Ability.Grapple.Cooldown"));
			}
		}
	}
}
