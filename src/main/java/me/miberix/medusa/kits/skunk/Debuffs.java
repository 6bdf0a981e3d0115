/*
 * Skunk kit ability, gated by the "skunk-debuff" cooldown. Holding the configured item plays smoke
 * on a filled disc of radius 4 at the player's feet. It then applies every potion effect listed in
 * Skunk.Ability.Debuff.Effects to each player found by getNearbyEntities(4,4,4). createCyl only
 * draws the particles; the effects themselves are chosen by the nearby-entity box.
 */
package me.miberix.medusa.kits.skunk;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.CooldownManager;
import me.miberix.medusa.utils.Item;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Debuffs implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        if (KitManager.get(p) == KitManager.SKUNK) {
            if(p.getItemInHand().getType().equals(Item.get(ConfigManager.get("kits.yml").getString("Skunk.Ability.Debuff.Item")).getType())) {
                if(CooldownManager.isExpired("skunk-debuff", p)) {
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.get("kits.yml").getString("Skunk.messages.onCooldown").replace("%time%",CooldownManager.time("skunk-debuff",e.getPlayer())+"")));
                }else{
                    CooldownManager.add("skunk-debuff",p, ConfigManager.get("kits.yml").getInt("Skunk.Ability.Debuff.Cooldown"));
                    createCyl(p.getLocation(),4, Effect.SMOKE);
                    // The box spans 4 blocks each way on every axis, and getNearbyEntities leaves
                    // out the using player.
                    for(Entity ent: p.getNearbyEntities(4,4,4)) {
                        if (ent instanceof Player) {
                            Player t = (Player) ent;
                            // entries are "EFFECT:duration:amplifier"
                            for(String str : ConfigManager.get("kits.yml").getStringList("Skunk.Ability.Debuff.Effects")) {
                                // For "SLOW:100:1": type SLOW, 100 ticks (5 seconds), amplifier 1
                                // (level II). An entry with fewer than three parts throws
                                // ArrayIndexOutOfBoundsException, and a non-numeric duration or
                                // amplifier throws NumberFormatException.
                                String[] parts = str.split(":");
                                t.addPotionEffect(new PotionEffect(PotionEffectType.getByName(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
                            }
                        }
                    }
                }
            }
        }
    }

    // plays the effect on every block of a filled circle of radius r
    private void createCyl(Location loc, int r, org.bukkit.Effect eff){
        int cx = loc.getBlockX();
        int cy = loc.getBlockY();
        int cz = loc.getBlockZ();
        World w = loc.getWorld();
        // Squared distances are compared to avoid a square root. With r=4, offsets (3,2) give 13 ≤
        // 16 and are drawn, while (3,3) give 18 and are skipped.
        int rSquared = r * r;
        for (int x = cx - r; x <= cx + r; x++)
            for (int z = cz - r; z <= cz + r; z++)
                if ((cx - x) * (cx - x) + (cz - z) * (cz - z) <= rSquared){
                    // The fourth argument is the radius within which players are sent the effect.
                    w.playEffect(new Location(w, x, cy, z), eff, 1000, 100);
                }
    }
}
