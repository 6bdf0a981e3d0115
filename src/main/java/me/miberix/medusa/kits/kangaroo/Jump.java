/*
 * Launches a player who has the Kangaroo kit and interacts while holding the item named in
 * kits.yml, by replacing their velocity with an x, y, z vector read from the same file. Each use
 * is gated by the "Kangaroo-jump" entry in CooldownManager: when isExpired returns true the
 * onCooldown message is sent with %time% filled in, otherwise the cooldown is stored and the
 * launch happens.
 */
package me.miberix.medusa.kits.kangaroo;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.CooldownManager;
import me.miberix.medusa.utils.Item;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

@SuppressWarnings("deprecation")
public class Jump implements Listener {
    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if(KitManager.get(e.getPlayer())==KitManager.KANGAROO) {
            // Only the material is compared, so any stack of that type counts whatever its name or
            // data; kits.yml is read again on every interact.
            if(e.getPlayer().getItemInHand().getType().equals(Item.get(ConfigManager.get("kits.yml").getString("Kangaroo.Ability.Jump.Item")).getType())){
                if (CooldownManager.isExpired("Kangaroo-jump",e.getPlayer())) {
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.get("kits.yml").getString("Kangaroo.messages.onCooldown").replace("%time%",CooldownManager.time("Kangaroo-jump",e.getPlayer())+"")));
                } else {
                    // The cooldown length comes from Kangaroo.Ability.Jump.Cooldown and is stored
                    // before the velocity is applied.
                    CooldownManager.add("Kangaroo-jump", e.getPlayer(), ConfigManager.get("kits.yml").getInt("Kangaroo.Ability.Jump.Cooldown"));
                    // The vector replaces the current velocity.
                    e.getPlayer().setVelocity(new Vector(ConfigManager.get("kits.yml").getDouble("Kangaroo.Ability.Jump.Velocity.x"), ConfigManager.get("kits.yml").getDouble("Kangaroo.Ability.Jump.Velocity.y"), ConfigManager.get("kits.yml").getDouble("Kangaroo.Ability.Jump.Velocity.z")));
                }
            }
        }
    }
}
