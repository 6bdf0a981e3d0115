/*
 * Handles the Medusa command for players with the Medusa.admin permission. setspawn stores the
 * sender's location as SpawnLoc, kitsave <kit> saves the sender's items under the lowercased kit
 * name, and reload re-reads config.yml, messages.yml and kits.yml. Any other first argument, a
 * wrong argument count or no arguments shows the Commands.help lines from messages.yml.
 */
package me.miberix.medusa.commands;

import me.miberix.medusa.Medusa;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.KitItems;
import me.miberix.medusa.utils.LocationUtil;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MainCmd implements CommandExecutor {
	
	/**
	 * Prefixes the key with "Commands.", so "Spawn.message" reads Commands.Spawn.message from
	 * messages.yml, then translates & colour codes.
	 */
	private String colour(String source){
		return ChatColor.translateAlternateColorCodes('&', ConfigManager.get("messages.yml").getString("Commands."+source));
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String s,	String[] args) {
		if(cmd.getName().equalsIgnoreCase("Medusa")){
			if(sender instanceof Player){
				if(sender.hasPermission("Medusa.admin")){
					Player p = (Player)sender;
					
					if(args.length > 0){
						if(args[0].equalsIgnoreCase("setspawn") && args.length == 1){
							LocationUtil.saveLocation("config.yml", "SpawnLoc", p.getLocation());
							p.sendMessage(colour("Spawn.message"));
						}else if(args[0].equalsIgnoreCase("kitsave") && args.length == 2){
							String kit = args[1];
							// The name is checked case-insensitively against the 16 kit names; an
							// unknown name only sends an error.
							if(!kit.equalsIgnoreCase("pvp") && !kit.equalsIgnoreCase("Pyro") && !kit.equalsIgnoreCase("Flash") && !kit.equalsIgnoreCase("Switcher") && !kit.equalsIgnoreCase("Phantom") && !kit.equalsIgnoreCase("Kangaroo") && !kit.equalsIgnoreCase("Fisherman") && !kit.equalsIgnoreCase("Stomper") && !kit.equalsIgnoreCase("Grappler") && !kit.equalsIgnoreCase("Thor") && !kit.equalsIgnoreCase("Frosty") && !kit.equalsIgnoreCase("Skunk") && !kit.equalsIgnoreCase("Viper") && !kit.equalsIgnoreCase("Mario") && !kit.equalsIgnoreCase("Spiderman") && !kit.equalsIgnoreCase("Spy")){
								p.sendMessage(colour("Error.Incorrect-Kit-Name"));
							}else{
								// Saved under the lowercased name, so "PYRO" and "pyro" write the
								// same kit, while the reply shows the name as typed.
								KitItems.save(p, kit.toLowerCase());
								p.sendMessage(colour("Kit-Save.message").replace("%kit%", kit));
							}
						}else if(args[0].equalsIgnoreCase("reload") && args.length == 1){
							ConfigManager.reload(Medusa.getIntance(), "config.yml");
							ConfigManager.reload(Medusa.getIntance(), "messages.yml");
							ConfigManager.reload(Medusa.getIntance(), "kits.yml");
							p.sendMessage(colour("Reload.messages"));
						}else{
							for(String str : ConfigManager.get("messages.yml").getStringList("Commands.help")){
					        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', str));
					        }
						}
					}else{
						for(String str : ConfigManager.get("messages.yml").getStringList("Commands.help")){
				        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', str));
				        }
					}
					// Any call from an admin player counts as handled, help included.
					return true;
				}
			}
		}
		// Returns false where no admin ran it, so Bukkit sends the command's usage text.
		return false;
	}

}
