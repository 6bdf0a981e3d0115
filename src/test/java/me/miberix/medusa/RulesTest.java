/*
 * Checks the smaller rules under the kit jobs: cooldown replies and their end, the none value for
 * names and lores, each kind of menu click, and that a frozen victim's shown ice is cleared on
 * death. Each test sets files with edit before the players act.
 */
package me.miberix.medusa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * The rules, branches and error paths that the jobs rest on.
 */
class RulesTest extends PluginHarness {

	@Test
	void cooldownSaysTheTimeLeftThenEnds() throws Exception {
		saveKit("pyro", "BLAZE_ROD");
		// With a one-second cooldown the next use reports 1 seconds, rounded up by
		// CooldownManager.time; after 21 waits the ability works once and starts the cooldown
		// again.
		edit("kits.yml", "Pyro.Ability.fire.cooldown", 1);
		choose("Coo", "Pyro", 1);
		run("hold Coo 1", "right Coo");
		assertTrue(run("right Coo").contains("[Coo] §cPyro ability on cooldown for 1 seconds."));
		run("wait 21");
		assertFalse(run("right Coo").contains("cooldown"));
		assertTrue(run("right Coo").contains("cooldown"));
	}

	@Test
	void namesAndLoresFollowTheNoneAndPipeRules() throws Exception {
		// Name none leaves only the bold code as display name, and Lore none gives no lore, on a
		// kit icon and on a hotbar item alike; the untouched PvP lore still comes out as two
		// lines.
		edit("config.yml", "Gui.Pyro.Name", "none");
		edit("config.yml", "Gui.Pyro.Lore", "none");
		edit("config.yml", "Settings.spawnInv.1.Lore", "none");
		run("join Ann", "perm Ann Medusa.kit.pyro", "perm Ann Medusa.kit.pvp", "chat Ann /test");
		Player ann = player("Ann");
		ItemStack pyro = ann.getOpenInventory().getItem(1);
		assertEquals("§l", pyro.getItemMeta().getDisplayName());
		assertNull(pyro.getItemMeta().getLore());
		assertEquals(Arrays.asList("§7A plain sword kit.", "§7No special ability."), ann.getOpenInventory().getItem(0).getItemMeta().getLore());
		assertNull(ann.getInventory().getItem(0).getItemMeta().getLore());
	}

	@Test
	void menuClicksOnPermittedLockedUnsavedKitsAndSpacers() throws Exception {
		saveKit("pvp", "DIAMOND_SWORD");
		run("join Ann", "perm Ann Medusa.kit.pyro", "right Ann");
		Player ann = player("Ann");
		// Pyro is permitted but unsaved, so clicking it replies; the locked PvP icon gives no
		// reply, stays in place and never reaches the cursor.
		assertTrue(run("click Ann 1").contains("[Ann] §cThis kit has not been saved yet."));
		assertFalse(run("click Ann 0").contains("[Ann]"));
		assertNull(ann.getItemOnCursor());
		assertNotNull(ann.getOpenInventory().getItem(0));
		// Slot 16 is a close spacer, so the menu shuts; with Close-Click false slot 17 leaves it
		// open, and once Ann may use pvp the saved kit is chosen and the menu closes.
		run("click Ann 16");
		assertNull(ann.getOpenInventory());
		edit("config.yml", "Gui.Spacer.Close-Click", false);
		run("right Ann", "click Ann 17");
		assertNotNull(ann.getOpenInventory());
		run("perm Ann Medusa.kit.pvp", "click Ann 0");
		assertNull(ann.getOpenInventory());
		assertTrue(KitManager.has(ann));
	}

	@Test
	void aVictimKilledWhileFrozenIsShownTheWorldAgain() {
		saveKit("frosty", "SNOW_BALL 8");
		choose("Icy", "Frosty", 10);
		run("join Vic", "hold Icy 1", "throw Icy Vic", "wait 1");
		Player vic = player("Vic");
		assertFalse(vic.getShownBlocks().isEmpty());
		run("kill Vic", "wait 1");
		assertTrue(vic.getShownBlocks().isEmpty());
	}
}
