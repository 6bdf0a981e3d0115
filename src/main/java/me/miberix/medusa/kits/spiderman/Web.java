/*
 * Spiderman kit players who right-click with a cobweb throw it as a falling block in their look
 * direction, gated by the "spiderman-web" cooldown. The falling block gets "Spiderman" metadata.
 * When it turns into a block, onLand copies the tag to that block, adds it to the static list and
 * schedules its removal after Time-Alive seconds. onDelete reacts when a tagged block is broken.
 * The metadata key is what ties the three handlers together.
 */
package me.miberix.medusa.kits.spiderman;

import java.util.ArrayList;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.Medusa;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.CooldownManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Web implements Listener {
    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (KitManager.get(e.getPlayer()) == KitManager.SPIDERMAN) {
                if (e.getPlayer().getItemInHand().getType().equals(Material.WEB)) {
                    // Cancelled whenever the kit and item match, even on cooldown, so
                    // right-clicking a block never places the held web normally.
                    e.setCancelled(true);
                    if (CooldownManager.isExpired("spiderman-web", e.getPlayer())) {
                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.get("kits.yml").getString("Spiderman.messages.onCooldown").replace("%time%", CooldownManager.time("spiderman-web", e.getPlayer()) + "")));
                    } else {
                        CooldownManager.add("spiderman-web", e.getPlayer(), ConfigManager.get("kits.yml").getInt("Spiderman.Ability.Web.Cooldown"));
                        Player p = e.getPlayer();
                        // The direction is normalized, so Power alone sets the speed; Power 2
                        // gives a throw at 2 blocks per tick.
                        Vector v = p.getLocation().getDirection().normalize().multiply(ConfigManager.get("kits.yml").getDouble("Spiderman.Ability.Web.Power"));
                        Location l = p.getEyeLocation();

                        ItemStack i = p.getItemInHand();

                        // Uses the held item's material and data value; the item stays in the
                        // hand.
                        FallingBlock fb = l.getWorld().spawnFallingBlock(l, i.getType(), i.getData().getData());
                        fb.setVelocity(v);
                        // This tag is how onLand tells thrown webs apart from other falling
                        // blocks.
                        fb.setMetadata("Spiderman", new FixedMetadataValue(Medusa.getIntance(), true));
                    }
                }
            }
        }
    }

    @EventHandler
    public void onDelete(BlockBreakEvent e) {
        if (e.getBlock().hasMetadata("Spiderman")) {
            // Broadcasts the literal text "true" to every online player.
            Bukkit.broadcastMessage("true");
        }
    }
    /**
     * Static and shared by all instances, it holds landed web blocks until their removal task
     * runs.
     */
    public static ArrayList<Block>  block = new ArrayList<Block>();
    // a thrown web landed: mark the block and remove it again after the configured time
    @EventHandler
    public void onLand(EntityChangeBlockEvent e) {
        // Falling blocks without the tag, such as sand or gravel, are ignored.
        if(e.getEntity().hasMetadata("Spiderman")){
            // The tag moves from the entity to the placed block so that onDelete and the removal
            // task can find it.
            e.getBlock().setMetadata("Spiderman",new FixedMetadataValue(Medusa.getIntance(),true));
            block.add(e.getBlock());
            new BukkitRunnable() {
                @Override
                public void run() {
                    // The block is cleared, and its tag removed, only if it is still a web. The
                    // list entry is removed either way.
                    if (e.getBlock().getType() == Material.WEB) {
                        e.getBlock().setType(Material.AIR);
                        e.getBlock().removeMetadata("Spiderman",Medusa.getIntance());
                    }
                    block.remove(e.getBlock());
                }
            }.runTaskLater(Medusa.getIntance(),20*ConfigManager.get("kits.yml").getInt("Spiderman.Ability.Web.Time-Alive"));
        }
    }
}
