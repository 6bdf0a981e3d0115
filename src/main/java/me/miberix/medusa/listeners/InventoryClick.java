/*
 * Handles clicks inside the kit menu, which is recognised by its title matching Gui.Title. Every
 * click there is cancelled so items cannot be taken out. The clicked item is checked first against
 * the configured spacer, and otherwise mapped back to a kit by its display name through getKit. A
 * matched kit is loaded onto the player through KitItems.load only if they hold that kit's
 * configured permission.
 */
package me.miberix.medusa.listeners;

import me.miberix.medusa.KitManager;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.Item;
import me.miberix.medusa.utils.KitItems;
import me.miberix.medusa.utils.Part;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryClick implements Listener{
	
	/**
	 * Builds the key as Gui. plus the kit name plus whatever Part.get returns, and
	 * colour-translates the configured text so it can match displayed names.
	 */
	private String getInfo(KitManager kit,Part part){
		return ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString("Gui."+kit.getName() + part.get()));
	}
	
	/**
	 * Checks the kits in a fixed order and returns the first whose configured name equals the text
	 * exactly, so two kits sharing a name resolve to the earlier one; null means no kit matched.
	 */
	private KitManager getKit(String str){
		if(str.equals(getInfo(KitManager.PVP,Part.NAME))){
			return KitManager.PVP;
		}else if(str.equals(getInfo(KitManager.PYRO,Part.NAME))){
			return KitManager.PYRO;
		}else if(str.equals(getInfo(KitManager.FLASH,Part.NAME))){
			return KitManager.FLASH;
		}else if(str.equals(getInfo(KitManager.SWITCHER,Part.NAME))){
			return KitManager.SWITCHER;
		}else if(str.equals(getInfo(KitManager.PHANTOM,Part.NAME))){
			return KitManager.PHANTOM;
		}else if(str.equals(getInfo(KitManager.KANGAROO,Part.NAME))){
			return KitManager.KANGAROO;
		}else if(str.equals(getInfo(KitManager.FISHERMAN,Part.NAME))){
			return KitManager.FISHERMAN;
		}else if(str.equals(getInfo(KitManager.STOMPER,Part.NAME))){
			return KitManager.STOMPER;
		}else if(str.equals(getInfo(KitManager.GRAPPLER,Part.NAME))){
			return KitManager.GRAPPLER;
		}else if(str.equals(getInfo(KitManager.THOR,Part.NAME))){
			return KitManager.THOR;
		}else if(str.equals(getInfo(KitManager.FROSTY,Part.NAME))){
			return KitManager.FROSTY;
		}else if(str.equals(getInfo(KitManager.SKUNK,Part.NAME))){
			return KitManager.SKUNK;
		}else if(str.equals(getInfo(KitManager.VIPER,Part.NAME))){
			return KitManager.VIPER;
		}else if(str.equals(getInfo(KitManager.MARIO,Part.NAME))){
			return KitManager.MARIO;
		}else if(str.equals(getInfo(KitManager.SPIDERMAN,Part.NAME))){
			return KitManager.SPIDERMAN;
		}else if(str.equals(getInfo(KitManager.SPY,Part.NAME))){
			return KitManager.SPY;
		}
		return null;
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e){
		if(e.getClickedInventory() != null){
		// The title comparison ignores case, unlike the exact name matching in getKit.
		if(e.getClickedInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',ConfigManager.get("config.yml").getString("Gui.Title")))){
			e.setCancelled(true);
	    	Player p = (Player) e.getWhoClicked();
	    	if(e.getClickedInventory() != null){
	    		ItemStack is = e.getCurrentItem();
	    		// An item counts as the spacer only if its data, material and display name all
	    		// match the spacer settings.
	    		if(is.getData().equals(Item.get(ConfigManager.get("config.yml").getString("Gui.Spacer.Item")).getData()) &&
	    				is.getType() == Item.get(ConfigManager.get("config.yml").getString("Gui.Spacer.Item")).getType() && is.getItemMeta().getDisplayName()
	    				.equals(ChatColor.translateAlternateColorCodes('&',
	    						ConfigManager.get("config.yml").getString("Gui.Spacer.Name")))){
	    			
	    			if(ConfigManager.get("config.yml").getBoolean("Gui.Spacer.Close-Click")){
	    				p.closeInventory();
	    			}
	    			
	    		}else if(getKit(is.getItemMeta().getDisplayName()) != null){
	    			// The permission node comes from Gui.<kit name>.Perm; without it the click
	    			// does nothing beyond being cancelled.
	    			if(p.hasPermission(ConfigManager.get("config.yml").getString("Gui."+getKit(is.getItemMeta().getDisplayName()).getName() + ".Perm"))){
	    			KitItems.load(p, getKit(is.getItemMeta().getDisplayName()));
	    			
	    			
	    		}
	    		}
	    	}
	    }
		}
	}

}
