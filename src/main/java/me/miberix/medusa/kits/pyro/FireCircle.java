/*
 * For Pyro kit players holding the configured item, turns air into fire at the player's own block
 * and on a ring around it, gated by the "pyro-fire" cooldown. On the cooldown branch the interact
 * event is also cancelled. The cooldown length is read from the lowercase key
 * Pyro.Ability.fire.cooldown.
 */
package me.miberix.medusa.kits.pyro;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.CooldownManager;
import me.miberix.medusa.utils.Item;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class FireCircle implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (KitManager.get(e.getPlayer())==KitManager.PYRO) {
            if (e.getPlayer().getItemInHand().getType().equals(Item.get(ConfigManager.get("kits.yml").getString("Pyro.Ability.fire.Item")).getType())) {
                if (CooldownManager.isExpired("pyro-fire", e.getPlayer())) {
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.get("kits.yml").getString("Pyro.messages.onCooldown").replace("%time%", CooldownManager.time("pyro-fire", e.getPlayer()) + "")));
                    e.setCancelled(true);
                } else {
                    CooldownManager.add("pyro-fire", e.getPlayer(), ConfigManager.get("kits.yml").getInt("Pyro.Ability.fire.cooldown"));
                    // block is the one under the player's feet, and fire is placed one level up,
                    // at foot height.
                    Block block = e.getPlayer().getLocation().add(0, -1, 0).getBlock();
                    int radius = 2;
                    if (block.getLocation().add(0, 1, 0).getBlock().getType() == Material.AIR) {
                        block.getLocation().add(0, 1, 0).getBlock().setType(Material.FIRE);
                    }
                    // ring of fire around the player, one block above the ground block
                    for (int x = -radius; x <= radius; x++)
                        for (int z = -radius; z <= radius; z++) {
                            Block b = block.getRelative(x, 1, z);
                            double d = block.getLocation().distance(b.getLocation());
                            // Distance is measured from block to a block one level higher, so d =
                            // sqrt(x²+1+z²), which must lie strictly between 1 and 3. The centre
                            // (d=1) and the four corners (d=3) fail, leaving 20 of the 25 cells;
                            // the centre is covered by the step above.
                            if (d > radius - 1 && d < radius + 1) {
                                // Only air is replaced, so existing blocks in the ring stay as
                                // they are.
                                if (b.getLocation().getBlock().getType() == Material.AIR)
                                    b.setType(Material.FIRE);
                            }
                        }
                }
            }
        }
    }
}
