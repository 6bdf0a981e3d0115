/*
 * Drives the plugin end to end through PluginHarness: each test joins players, sends console lines
 * through run, and checks blocks, inventories, the YAML files on disk and the printed chat. Kits
 * are first saved by an admin with saveKit, so their items sit from slot 1 on, and are then picked
 * by choose at the menu slot given. run returns only the text printed for its own lines, so a test
 * can look for one reply with contains.
 */
package me.miberix.medusa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class JobsTest extends PluginHarness {

	/**
	 * Throws NoSuchElementException when the player has no effect, which ends the test there; with
	 * several effects it returns whichever the collection yields first.
	 */
	private PotionEffectType firstEffect(Player p) {
		return p.getActivePotionEffects().iterator().next().getType();
	}

	@Test
	void enableWritesDefaultsAndDisableTurnsWebsBackToAir() {
		// Enabling in the harness's @BeforeEach must already have written each default file into
		// plugins/Medusa.
		for (String name : Arrays.asList("config.yml", "items.yml", "messages.yml", "kits.yml")) {
			assertTrue(dataFile(name).isFile(), name);
		}
		saveKit("spiderman", "WEB 4");
		choose("Pete", "Spiderman", 14);
		// Pitch 90 faces straight down, and the three waits let the web land at the player's feet,
		// block (0, 64, 0).
		run("hold Pete 1", "look Pete 0 90", "right Pete", "wait 3");
		assertEquals(Material.WEB, server.getWorld("world").getBlockAt(0, 64, 0).getType());
		// Disabling inside the test shows that a web still standing at shutdown is turned back to
		// air.
		server.disablePlugins();
		assertEquals(Material.AIR, server.getWorld("world").getBlockAt(0, 64, 0).getType());
	}

	@Test
	void joinAndMenuCommandGiveTheSpawnHotbar() {
		// The feather is given after joining, so the empty slots checked below show that /menu
		// rebuilds the inventory instead of adding to it.
		run("join Ann", "give Ann FEATHER", "fall Ann 5", "chat Ann /menu");
		Player ann = player("Ann");
		assertEquals(20, ann.getHealth());
		ItemStack chest = ann.getInventory().getItem(0);
		assertEquals(Material.CHEST, chest.getType());
		assertEquals("§aKits", chest.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("§7Right-click to choose a kit."), chest.getItemMeta().getLore());
		// Slots 1 to 35 cover the rest of the hotbar and the main inventory.
		for (int i = 1; i < 36; i++) {
			assertNull(ann.getInventory().getItem(i));
		}
	}

	@Test
	void kitMenuOpensFromCommandAndHotbar() {
		// Ann holds only the pyro permission, which decides which icons below show as usable and
		// which as locked.
		run("join Ann", "perm Ann Medusa.kit.pyro", "chat Ann /test");
		Inventory menu = player("Ann").getOpenInventory();
		assertEquals("§8Kits", menu.getName());
		assertEquals(18, menu.getSize());
		ItemStack pyro = menu.getItem(1);
		assertEquals(Material.FLINT_AND_STEEL, pyro.getType());
		assertEquals("§6Pyro", pyro.getItemMeta().getDisplayName());
		// The permitted kit's icon carries one enchantment, while the locked PvP kit below becomes
		// a pane of data 14 that keeps the kit's name.
		assertEquals(1, pyro.getEnchantments().size());
		ItemStack lockedPvp = menu.getItem(0);
		assertEquals(Material.STAINED_GLASS_PANE, lockedPvp.getType());
		assertEquals(14, lockedPvp.getData().getData());
		assertEquals("§aPvP", lockedPvp.getItemMeta().getDisplayName());
		assertEquals("§4Spiderman", menu.getItem(14).getItemMeta().getDisplayName());
		// The last two of the 18 slots are close buttons, panes of data 15.
		for (int slot = 16; slot < 18; slot++) {
			assertEquals(15, menu.getItem(slot).getData().getData());
			assertEquals("§cClose", menu.getItem(slot).getItemMeta().getDisplayName());
		}

		// Bob has no kit permission and sends no /test, yet right-clicking after joining opens the
		// same menu.
		run("join Bob", "right Bob");
		assertEquals("§8Kits", player("Bob").getOpenInventory().getName());

		// Pyro is saved only now, so the click on slot 1 finds a saved kit, and the second /test
		// is refused because Ann already holds one.
		saveKit("pyro", "BLAZE_ROD");
		run("click Ann 1");
		assertTrue(run("chat Ann /test").contains("[Ann] §cYou already have the Pyro kit."));
	}

	@Test
	void choosingAKitLoadsItsItemsArmourAndEffects() {
		// Both kits are saved from the same inventory, so pyro and mario each get the blaze rod in
		// slot 1 and the iron helmet.
		run("join Admin", "perm Admin Medusa.admin", "give Admin BLAZE_ROD", "wear Admin IRON_HELMET", "chat Admin /medusa kitsave pyro",
				"chat Admin /medusa kitsave mario", "quit Admin");
		assertTrue(choose("Ann", "Pyro", 1).contains("[Ann] §aYou received the Pyro kit."));
		Player ann = player("Ann");
		// Picking a kit closes the menu.
		assertNull(ann.getOpenInventory());
		assertEquals(Material.BLAZE_ROD, ann.getInventory().getItem(1).getType());
		// Armour contents run boots first and helmet last, so index 3 is the helmet.
		assertEquals(Material.IRON_HELMET, ann.getInventory().getArmorContents()[3].getType());
		assertEquals(PotionEffectType.FIRE_RESISTANCE, firstEffect(ann));

		// Choosing Mario leaves flight allowed but not active, which the flight toggle of
		// DoubleJump needs.
		choose("Mo", "Mario", 13);
		assertTrue(player("Mo").getAllowFlight());
		assertFalse(player("Mo").isFlying());
		assertEquals(PotionEffectType.SPEED, firstEffect(player("Mo")));
	}

	@Test
	void setspawnSavesThePlayersPlace() {
		// Moving to (5, 64, 7) first fixes the numbers read back; the file is read fresh from
		// disk, so the check covers what was saved, not a loaded copy.
		String said = run("join Ann", "perm Ann Medusa.admin", "move Ann 5 64 7", "chat Ann /medusa setspawn");
		assertTrue(said.contains("[Ann] §aSpawn location set."));
		YamlConfiguration config = YamlConfiguration.loadConfiguration(dataFile("config.yml"));
		assertEquals("world", config.getString("SpawnLoc.world"));
		assertEquals(5, config.getDouble("SpawnLoc.x"));
		assertEquals(7, config.getDouble("SpawnLoc.z"));
	}

	@Test
	void kitsaveStoresTheInventoryUnderTheLowerCaseName() {
		// PhAnToM is stored under the lower-case key phantom, while Wizard, not a kit name, is
		// refused and leaves no Kit.wizard section.
		String said = run("join Ann", "perm Ann Medusa.admin", "give Ann FEATHER 3", "wear Ann IRON_BOOTS", "chat Ann /medusa kitsave PhAnToM",
				"chat Ann /medusa kitsave Wizard");
		assertTrue(said.contains("[Ann] §aSaved your inventory as the PhAnToM kit."));
		assertTrue(said.contains("[Ann] §cThat is not a valid kit name."));
		YamlConfiguration items = YamlConfiguration.loadConfiguration(dataFile("items.yml"));
		List<?> contents = items.getList("Kit.phantom.Contents");
		// All 36 slots are stored; the spawn chest holds slot 0, so the three feathers sit at
		// index 1.
		assertEquals(36, contents.size());
		assertEquals(Material.FEATHER, ((ItemStack) contents.get(1)).getType());
		assertEquals(3, ((ItemStack) contents.get(1)).getAmount());
		assertEquals(Material.IRON_BOOTS, ((ItemStack) items.getList("Kit.phantom.ArmorContents").get(0)).getType());
		assertNull(items.get("Kit.wizard"));
	}

	@Test
	void reloadRereadsMessagesAndOnlyAdminsGetReplies() throws Exception {
		run("join Ann", "perm Ann Medusa.admin", "join Bob");
		YamlConfiguration messages = YamlConfiguration.loadConfiguration(dataFile("messages.yml"));
		// The message is changed on disk only, so just the reply to /medusa reload can show the
		// new text.
		messages.set("Commands.Reload.messages", "&aFresh");
		messages.save(dataFile("messages.yml"));
		String said = run("chat Ann /medusa reload", "chat Ann /medusa", "chat Ann /medusa what", "chat Bob /medusa reload");
		assertTrue(said.contains("[Ann] §aFresh"));
		// Splitting on the help header counts its repeats: two, one for bare /medusa and one for
		// the unknown argument what.
		assertEquals(2, said.split("\\[Ann\\] §8--- §aMedusa help").length - 1);
		// Bob, without the admin permission, gets only the plain usage line and no coloured text.
		assertTrue(said.contains("[Bob] /medusa [setspawn|kitsave KIT|reload]"));
		assertFalse(said.contains("[Bob] §"));
	}

	@Test
	void deathDropsKitAndCooldownsAndRespawnsAtSpawn() {
		saveKit("pyro", "BLAZE_ROD");
		// The spawn is set at (5, 64, 7) so the respawn place can be checked, and Dee uses the
		// pyro ability before dying so a cooldown is running.
		run("join Admin", "perm Admin Medusa.admin", "move Admin 5 64 7", "chat Admin /medusa setspawn", "quit Admin");
		choose("Dee", "Pyro", 1);
		run("hold Dee 1", "right Dee", "kill Dee");
		Player dee = player("Dee");
		assertTrue(dee.isDead());
		// One wait brings the respawn, with the hotbar chest back in slot 0.
		run("wait 1");
		assertFalse(dee.isDead());
		assertEquals(Material.CHEST, dee.getInventory().getItem(0).getType());
		// The spawn is checked only after two more waits, so the move there may come after the
		// respawn.
		run("wait 2");
		Location at = dee.getLocation();
		assertEquals(5, at.getX());
		assertEquals(7, at.getZ());
		assertFalse(KitManager.has(dee));
		// Dee opens the menu from slot 0, picks Pyro again and uses its ability; no cooldown reply
		// shows that the death cleared the earlier one.
		run("hold Dee 0", "right Dee", "click Dee 1", "hold Dee 1");
		assertFalse(run("right Dee").contains("cooldown"));
	}

	@Test
	void quitAndKickDropTheKitAndEndAFreeze() {
		saveKit("frosty", "SNOW_BALL 8");
		choose("Fay", "Frosty", 10);
		// Fay's snowball freezes Vic in ice shown to Vic only, five blocks of it.
		run("join Vic", "hold Fay 1", "throw Fay Vic", "wait 1");
		Player vic = player("Vic"), fay = player("Fay");
		assertEquals(5, vic.getShownBlocks().size());
		// Kicking the frozen Vic must clear the shown ice, and Fay's quit must drop her kit.
		run("kick Vic", "wait 1");
		assertTrue(vic.getShownBlocks().isEmpty());
		run("quit Fay");
		assertFalse(KitManager.has(fay));
	}

	@Test
	void soupHealsUpToFullHealthAndLeavesABowl() {
		// At full health the right-click eats nothing, so the soup stays in hand.
		run("join Ann", "give Ann MUSHROOM_SOUP", "give Ann MUSHROOM_SOUP", "hold Ann 1", "right Ann");
		Player ann = player("Ann");
		assertEquals(Material.MUSHROOM_SOUP, ann.getItemInHand().getType());
		// After the fall one soup brings Ann to 17 and leaves a bowl in hand.
		run("fall Ann 13", "right Ann");
		assertEquals(17, ann.getHealth());
		assertEquals(Material.BOWL, ann.getItemInHand().getType());
		// A soup eaten at 17 only tops Ann up to 20, the maximum, not beyond.
		run("hold Ann 2", "right Ann");
		assertEquals(20, ann.getHealth());
	}

	@Test
	void foodLevelNeverDrops() {
		// NoHunger cancels any drop of the food level, so setting it to 5 leaves 20.
		run("join Ann", "hunger Ann 5");
		assertEquals(20, player("Ann").getFoodLevel());
	}

	@Test
	void inventoryStaysLockedUntilAKitIsChosen() {
		saveKit("pvp", "DIAMOND_SWORD");
		// Before a kit is chosen, clicking, dropping and picking up are all blocked: the cursor
		// stays empty, the chest stays in slot 0 and slot 1 gets no feather.
		run("join Ann", "click Ann 0", "drop Ann", "pickup Ann FEATHER");
		Player ann = player("Ann");
		assertNull(ann.getItemOnCursor());
		assertEquals(Material.CHEST, ann.getInventory().getItem(0).getType());
		assertNull(ann.getInventory().getItem(1));
		// After choosing PvP at menu slot 0 the same actions work: the sword from slot 1 goes onto
		// the cursor, the feather fills the freed slot 1 and the drop empties slot 0.
		run("perm Ann Medusa.kit.pvp", "right Ann", "click Ann 0", "click Ann 1", "pickup Ann FEATHER", "drop Ann");
		assertEquals(Material.DIAMOND_SWORD, ann.getItemOnCursor().getType());
		assertEquals(Material.FEATHER, ann.getInventory().getItem(1).getType());
		assertNull(ann.getInventory().getItem(0));
	}
}
