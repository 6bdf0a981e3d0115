/*
 * Plugin entry point: on enable it loads four YAML files, registers itself and the kit and menu
 * listeners, and binds the Medusa command. On disable it empties the kit map and turns each block
 * in Web.block to air. Its own handlers give the menu on join and after death, drop kit records on
 * quit, kick and death, and teleport respawning players to the saved spawn. The static instance
 * behind getIntance is set only between enable and disable.
 */
package me.miberix.medusa;

import me.miberix.medusa.commands.MainCmd;
import me.miberix.medusa.gui.Make;
import me.miberix.medusa.kits.fisherman.Fish;
import me.miberix.medusa.kits.flash.Touch;
import me.miberix.medusa.kits.frosty.SnowballIce;
import me.miberix.medusa.kits.grappler.Grapple;
import me.miberix.medusa.kits.kangaroo.FallDamage;
import me.miberix.medusa.kits.kangaroo.Jump;
import me.miberix.medusa.kits.mario.DoubleJump;
import me.miberix.medusa.kits.phantom.Fly;
import me.miberix.medusa.kits.pyro.FireCircle;
import me.miberix.medusa.kits.skunk.Debuffs;
import me.miberix.medusa.kits.spiderman.Web;
import me.miberix.medusa.kits.spy.Invis;
import me.miberix.medusa.kits.stomper.Fall;
import me.miberix.medusa.kits.switcher.Snowball;
import me.miberix.medusa.kits.thor.Lightning;
import me.miberix.medusa.kits.viper.Blade;
import me.miberix.medusa.listeners.EatSoup;
import me.miberix.medusa.listeners.InteractOpenMenu;
import me.miberix.medusa.listeners.InventoryClick;
import me.miberix.medusa.listeners.InventoryItemMove;
import me.miberix.medusa.listeners.NoHunger;
import me.miberix.medusa.utils.ConfigManager;
import me.miberix.medusa.utils.CooldownManager;
import me.miberix.medusa.utils.EnchantGlow;
import me.miberix.medusa.utils.LocationUtil;
import me.miberix.medusa.utils.Menu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Medusa extends JavaPlugin implements Listener{
	
	private static Medusa medusa;
	
	/**
	 * Returns null before onEnable and after onDisable, since the field is set only inside that
	 * window.
	 */
	public static Medusa getIntance(){
		return medusa;
	}
	
	private void regConfig(){
		ConfigManager.load(this, "config.yml");
		
		ConfigManager.load(this, "items.yml");
		
		ConfigManager.load(this, "messages.yml");
		
		ConfigManager.load(this, "kits.yml");
	}
	
	@Override
	public void onEnable(){
		// Set first so any code run while registering the listeners below can already call
		// getIntance.
		medusa = this;
		
		regConfig();
		
		// A failure while preparing the glow enchantment is swallowed so the plugin still enables.
		try{
			EnchantGlow.getGlow();
		}catch(Exception ignored){}
		
		//INTERFACE LISTENERS
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getPluginManager().registerEvents(new InventoryClick(), this);
		Bukkit.getPluginManager().registerEvents(new FireCircle(), this);
		Bukkit.getPluginManager().registerEvents(new Touch(), this);
		Bukkit.getPluginManager().registerEvents(new Snowball(), this);
		Bukkit.getPluginManager().registerEvents(new Fly(), this);
		Bukkit.getPluginManager().registerEvents(new FallDamage(), this);
		Bukkit.getPluginManager().registerEvents(new Jump(), this);
		Bukkit.getPluginManager().registerEvents(new Fish(), this);
		Bukkit.getPluginManager().registerEvents(new Fall(), this);
		Bukkit.getPluginManager().registerEvents(new Grapple(), this);
		Bukkit.getPluginManager().registerEvents(new Lightning(), this);
		Bukkit.getPluginManager().registerEvents(new SnowballIce(), this);
		Bukkit.getPluginManager().registerEvents(new Debuffs(), this);
		Bukkit.getPluginManager().registerEvents(new Blade(), this);
		Bukkit.getPluginManager().registerEvents(new DoubleJump(), this);
		Bukkit.getPluginManager().registerEvents(new NoHunger(), this);
		Bukkit.getPluginManager().registerEvents(new EatSoup(), this);
		Bukkit.getPluginManager().registerEvents(new Invis(), this);
		Bukkit.getPluginManager().registerEvents(new Web(), this);
		Bukkit.getPluginManager().registerEvents(new InventoryItemMove(), this);
		Bukkit.getPluginManager().registerEvents(new InteractOpenMenu(), this);
		
		//COMMANDS
		this.getCommand("Medusa").setExecutor(new MainCmd());
	}
	
	@Override
	public void onDisable(){
		medusa = null;
		KitManager.kits.clear();
		int counter = 0;
		// Nanoseconds are divided by 1,000,000 for the log, e.g. 3,500,000 ns prints as 3ms.
		long start = System.nanoTime();
		for(Block bl : Web.block){
			bl.setType(Material.AIR);
			counter++;
		}
		System.out.println("FINISHED: Checked all blocks in [" + ((System.nanoTime() - start)/1000000) + "ms] With " + counter + " blocks changed.");
		Web.block.clear();
	}
	
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e){
		// Matches only the exact message, ignoring case, so "/test pvp" is not caught; cancelling
		// keeps the server from dispatching it as a command.
		if(e.getMessage().equalsIgnoreCase("/test")){
			e.setCancelled(true);
			// A player who already has a kit gets the error with %kit% set to the kit's display
			// name, and no menu opens.
			if(KitManager.has(e.getPlayer())){
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.get("messages.yml").getString("Commands.Error.Already-Got-Kit").replace("%kit%", KitManager.get(e.getPlayer()).getName())));
				return;
			}
			
			// Builds an 18-slot inventory titled from Gui.Title, with & colour codes translated,
			// and has Make.givePlayer fill it for this player before opening it.
			e.getPlayer().openInventory(Make.givePlayer(e.getPlayer(), Bukkit.createInventory(null, 18, ChatColor.translateAlternateColorCodes('&', ConfigManager.get("config.yml").getString("Gui.Title")))));
		}
	}
	
	@EventHandler
	public void onMenuCommand(PlayerCommandPreprocessEvent e){
		if(e.getMessage().equalsIgnoreCase("/menu")){
			e.setCancelled(true);
			Menu.give(e.getPlayer());
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Menu.give(e.getPlayer());
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		if(KitManager.has(e.getPlayer())){
			KitManager.remove(e.getPlayer());
		}
	}
	
	@EventHandler
	public void onKick(PlayerKickEvent e){
		if(KitManager.has(e.getPlayer())){
			KitManager.remove(e.getPlayer());
		}
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onRespawn(PlayerRespawnEvent e){
		// Runs 2 ticks later so the respawn has completed before the player is moved to SpawnLoc.
		new BukkitRunnable() {
			@Override
			public void run() {
				e.getPlayer().teleport(LocationUtil.getLocation("config.yml", "SpawnLoc"));
			}
		}.runTaskLater(getIntance(), 2L);
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onDeath(PlayerDeathEvent e) {
	    // Cancels each cooldown listed under the dead player's name, then drops that entry so none
	    // carry over.
	    if(CooldownManager.running.containsKey(e.getEntity().getName())) {
	        for(String str : CooldownManager.running.get(e.getEntity().getName())) {
	            CooldownManager.remove(str, e.getEntity());
	        }
	        CooldownManager.running.remove(e.getEntity().getName());
	    }
	    
	    final Player player = e.getEntity();
        // With no delay given, this task runs on a later server tick, after the death event has
        // finished.
        getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            public void run() {
                // If the player is still dead, builds a client command packet by reflection from
                // classes in the server player handle's package and passes it to the connection's
                // method "a", respawning them without a click.
                if(player.isDead()) {
                    try {
                        Object nmsPlayer = player.getClass().getMethod("getHandle").invoke(player);
                        Object packet = Class.forName(nmsPlayer.getClass().getPackage().getName()+".PacketPlayInClientCommand").newInstance();
                        Class<?> enumClass = Class.forName(nmsPlayer.getClass().getPackage().getName()+".EnumClientCommand");
                         
                        for(Object ob : enumClass.getEnumConstants()) {
                            if(ob.toString().equals("PERFORM_RESPAWN")) {
                                // The packet starts from the no-argument constructor and is
                                // rebuilt with the PERFORM_RESPAWN constant; if no constant has
                                // that name, the no-argument packet is sent.
                                packet = packet.getClass().getConstructor(enumClass).newInstance(ob);
                            }
                        }
                         
                        Object con = nmsPlayer.getClass().getField("playerConnection").get(nmsPlayer);
                        con.getClass().getMethod("a", packet.getClass()).invoke(con, packet);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
           
                Menu.give(player);
            }
        });
		
		// Removed at death, so has returns false from here on.
		if(KitManager.has(e.getEntity())){
			KitManager.remove(e.getEntity());
		}
	}
	
}
