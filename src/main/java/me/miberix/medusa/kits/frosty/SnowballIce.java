/*
 * Gives Frosty-kit players snowballs that freeze the player they hit. Throws are gated by a
 * cooldown. A hit records the blocks beside and above the victim, and a repeating task shows them
 * as ice to the victim and nearby players until a run limit is reached, then shows the recorded
 * blocks again. The frozen list is shared by all handlers: onMove pins listed players in place,
 * and quit, kick and death remove them so the task ends early. Only client-side block changes are
 * sent; the world's blocks are not altered.
 */
package me.miberix.medusa.kits.frosty;

import java.util.ArrayList;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.Medusa;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.CooldownManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class SnowballIce implements Listener {

	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		if (frozen.contains(e.getPlayer())) {
			frozen.remove(e.getPlayer());
		}
	}

	@EventHandler
	public void onKick(PlayerKickEvent e) {
		if (frozen.contains(e.getPlayer())) {
			frozen.remove(e.getPlayer());
		}
	}

	/**
	 * Players currently frozen. A second hit adds a second entry and starts a second task, and
	 * each remove call takes out only one entry.
	 */
	private ArrayList<Player> frozen = new ArrayList<Player>();

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onThrow(ProjectileLaunchEvent e) {
		if (e.getEntity() instanceof Snowball && e.getEntity().getShooter() instanceof Player) {
			Player p = (Player) e.getEntity().getShooter();
			if (KitManager.get(p) == KitManager.FROSTY) {
				// True here means the ability is still cooling down. The launch is cancelled and
				// one snowball is added back to the held stack, so the throw costs nothing.
				if (CooldownManager.isExpired("frost-snow", p)) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.get("kits.yml").getString("Frosty.messages.onCooldown").replace("%time%", CooldownManager.time("frost-snow", p) + "")));
					e.setCancelled(true);
					p.getItemInHand().setAmount(p.getItemInHand().getAmount() + 1);
					p.updateInventory();
				} else
					CooldownManager.add("frost-snow", p, ConfigManager.get("kits.yml").getInt("Frosty.Ability.Freeze.Cooldown"));
			}
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {
		if (e.getDamager() instanceof Snowball && e.getEntity() instanceof Player) {
			Snowball snowball = (Snowball) e.getDamager();
			final Player p = (Player) e.getEntity();
			if (snowball.getShooter() instanceof Player) {
				Player shooter = (Player) snowball.getShooter();
				// The name comparison keeps a thrower from freezing themself.
				if (!p.getName().equals(shooter.getName()) && KitManager.get(shooter) == KitManager.FROSTY) {
					// These are four cells around the victim at foot level plus one two blocks up.
					// Their current types are saved so they can be shown again at the end.
					final Location loc1 = p.getLocation().add(1, 0, 0);
					final Location loc2 = p.getLocation().add(-1, 0, 0);
					final Location loc3 = p.getLocation().add(0, 0, 1);
					final Location loc4 = p.getLocation().add(0, 0, -1);
					final Location loct = p.getLocation().add(0, 2, 0);
					final Material mat1 = loc1.getBlock().getType();
					final Material mat2 = loc2.getBlock().getType();
					final Material mat3 = loc3.getBlock().getType();
					final Material mat4 = loc4.getBlock().getType();
					final Material matt = loct.getBlock().getType();
					// A one-element array lets the anonymous task change the count while the
					// variable stays final.
					final int[] counter = { 0 };
					frozen.add(p);
					new BukkitRunnable() {
						@SuppressWarnings("deprecation")
						public void run() {
							// A victim who left frozen early (death, quit, kick) is thawed on this run.
							if (!frozen.contains(p)) {
								// Setting the counter to the limit sends this run into the restore
								// branch below.
								counter[0] = ConfigManager.get("kits.yml").getInt("Frosty.Ability.Freeze.Time") * 20;
							}
							// The counter counts runs, and runs are Update ticks apart, so the
							// freeze lasts Time*20*Update ticks. For example, Time 3 with Update 1
							// gives 60 runs, or three seconds; with Update 2 it lasts six.
							if (counter[0] >= ConfigManager.get("kits.yml").getInt("Frosty.Ability.Freeze.Time") * 20) {
								frozen.remove(p);
								p.sendBlockChange(loc1, mat1, (byte) 0);
								p.sendBlockChange(loc2, mat2, (byte) 0);
								p.sendBlockChange(loc3, mat3, (byte) 0);
								p.sendBlockChange(loc4, mat4, (byte) 0);
								p.sendBlockChange(loct, matt, (byte) 0);
								// Nearby players inside the configured x, y, z box also receive
								// the restore, so they stop seeing the ice.
								for (Entity ent : p.getNearbyEntities(ConfigManager.get("kits.yml").getInt("Frosty.Ability.Freeze.Packets.x"), ConfigManager.get("kits.yml").getInt("Frosty.Ability.Freeze.Packets.y"), ConfigManager.get("kits.yml").getInt("Frosty.Ability.Freeze.Packets.z"))) {
									if (ent instanceof Player) {
										((Player) ent).sendBlockChange(loc1, mat1, (byte) 0);
										((Player) ent).sendBlockChange(loc2, mat2, (byte) 0);
										((Player) ent).sendBlockChange(loc3, mat3, (byte) 0);
										((Player) ent).sendBlockChange(loc4, mat4, (byte) 0);
										((Player) ent).sendBlockChange(loct, matt, (byte) 0);
									}
								}
								this.cancel();
							} else {
								p.sendBlockChange(loc1, Material.ICE, (byte) 0);
								p.sendBlockChange(loc2, Material.ICE, (byte) 0);
								p.sendBlockChange(loc3, Material.ICE, (byte) 0);
								p.sendBlockChange(loc4, Material.ICE, (byte) 0);
								p.sendBlockChange(loct, Material.ICE, (byte) 0);
								for (Entity ent : p.getNearbyEntities(ConfigManager.get("kits.yml").getInt("Frosty.Ability.Freeze.Packets.x"), ConfigManager.get("kits.yml").getInt("Frosty.Ability.Freeze.Packets.y"), ConfigManager.get("kits.yml").getInt("Frosty.Ability.Freeze.Packets.z"))) {
									if (ent instanceof Player) {
										((Player) ent).sendBlockChange(loc1, Material.ICE, (byte) 0);
										((Player) ent).sendBlockChange(loc2, Material.ICE, (byte) 0);
										((Player) ent).sendBlockChange(loc3, Material.ICE, (byte) 0);
										((Player) ent).sendBlockChange(loc4, Material.ICE, (byte) 0);
										((Player) ent).sendBlockChange(loct, Material.ICE, (byte) 0);
									}
								}
								counter[0] += 1;
							}
						}
					}.runTaskTimer(Medusa.getIntance(), ConfigManager.get("kits.yml").getLong("Frosty.Ability.Freeze.Update"), ConfigManager.get("kits.yml").getLong("Frosty.Ability.Freeze.Update"));
				}
			}
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// Only changes in x, y or z are blocked; turning the head alone passes.
		if (e.getFrom().getX() != e.getTo().getX() || e.getFrom().getY() != e.getTo().getY() || e.getFrom().getZ() != e.getTo().getZ()) {
			if (frozen.contains(e.getPlayer())) {
				Location to = e.getFrom();
				to.setPitch(e.getTo().getPitch());
				to.setYaw(e.getTo().getYaw());
				to.setY(e.getTo().getY());
				// Sending the player back to the from location undoes the step.
				e.setTo(e.getFrom());
			}
		}
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		if (frozen.contains(e.getEntity())) {
			frozen.remove(e.getEntity());
		}
	}
}
