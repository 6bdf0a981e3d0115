/*
 * Gives Phantom kit players a timed flight, using the same "phantom-fly" cooldown check as the
 * other kits. On use it enables flight, sets an upward velocity of 2 and starts a repeating task
 * that counts seconds on the experience level bar until FlyTime is reached, then turns flight off
 * and zeroes the level. The kick and quit handlers reset the level and both flight flags for
 * Phantom players.
 */
package me.miberix.medusa.kits.phantom;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.Medusa;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.CooldownManager;
import me.miberix.medusa.utils.Item;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Fly implements Listener {


    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (KitManager.get(e.getPlayer()) == KitManager.PHANTOM) {
            if (e.getPlayer().getItemInHand().getType().equals(Item.get(ConfigManager.get("kits.yml").getString("Phantom.Ability.Fly.Item")).getType())) {
                if (CooldownManager.isExpired("phantom-fly", e.getPlayer())) {
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.get("kits.yml").getString("Phantom.messages.onCooldown").replace("%time%", CooldownManager.time("phantom-fly", e.getPlayer()) + "")));
                } else {
                    CooldownManager.add("phantom-fly", e.getPlayer(), ConfigManager.get("kits.yml").getInt("Phantom.Ability.Fly.Cooldown"));
                    // Allow-flight is set before setFlying(true) because Bukkit rejects making a
                    // player fly while getAllowFlight() is false.
                    e.getPlayer().setAllowFlight(true);
                    e.getPlayer().setVelocity(new Vector(0, 2, 0));
                    e.getPlayer().setFlying(true);
                    // seconds flown so far, held in an array so the runnable can change it
                    int[] count = {0};
                    // First run after 20 ticks, then every 20 ticks. With FlyTime 5, runs one to
                    // five raise count to 5 and the level by 5. The sixth run, about six seconds
                    // in, ends the flight.
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            // FlyTime is read on every run rather than once at the start.
                            if (count[0] >= ConfigManager.get("kits.yml").getInt("Phantom.Ability.Fly.FlyTime")) {
                                e.getPlayer().setAllowFlight(false);
                                e.getPlayer().setFlying(false);
                                e.getPlayer().setLevel(0);
                                cancel();
                            } else {
                                // The level is raised from whatever it already was, but it is set
                                // to 0 when the flight ends.
                                e.getPlayer().setLevel(e.getPlayer().getLevel() + 1);
                                count[0] = count[0] + 1;
                            }
                        }
                    }.runTaskTimer(Medusa.getIntance(), 20, 20);
                }
            }
        }
    }

    @EventHandler
    public void onKick(PlayerKickEvent e) {
        if (KitManager.get(e.getPlayer()) == KitManager.PHANTOM) {
            // The level and flight flags are changed only when they are set, and only for players
            // whose kit is PHANTOM.
            if (e.getPlayer().getLevel()>0){
                e.getPlayer().setLevel(0);
            }
            if (e.getPlayer().getAllowFlight() == true) {
                e.getPlayer().setAllowFlight(false);
            }
            if (e.getPlayer().isFlying() == true) {
                e.getPlayer().setFlying(false);
            }
        }
    }
    /**
     * Does the same reset as onKick, for a normal quit.
     */
    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        if (KitManager.get(e.getPlayer()) == KitManager.PHANTOM) {
            if (e.getPlayer().getLevel()>0){
                e.getPlayer().setLevel(0);
            }
            if (e.getPlayer().getAllowFlight() == true) {
                e.getPlayer().setAllowFlight(false);
            }
            if (e.getPlayer().isFlying() == true) {
                e.getPlayer().setFlying(false);
            }
        }
    }
}
