/*
 * Checks each kit's ability by saving a kit with its ability item in slot 1, choosing it at its
 * menu slot, acting through console lines, and reading back blocks, positions, velocities, health
 * and effects. Values in kits.yml are changed with edit, which reloads them before the kit is
 * chosen.
 */
package me.miberix.medusa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/**
 * Each kit's ability, held in slot 1 of its saved kit.
 */
class KitAbilitiesTest extends PluginHarness {

	private World world() {
		return server.getWorld("world");
	}

	/**
	 * Searches all active effects, so a kit that gives several effects still passes whatever their
	 * order.
	 */
	private boolean hasEffect(Player p, PotionEffectType type) {
		for (PotionEffect effect : p.getActivePotionEffects()) {
			if (effect.getType() == type) {
				return true;
			}
		}
		return false;
	}

	@Test
	void pvpHasItsItemsOnly() {
		saveKit("pvp", "DIAMOND_SWORD");
		choose("Pat", "PvP", 0);
		// The plain sword gives no reply and no effect, and the hit takes exactly one point from
		// Vic.
		String said = run("join Vic", "hold Pat 1", "right Pat", "hit Pat Vic");
		assertEquals(Material.DIAMOND_SWORD, player("Pat").getItemInHand().getType());
		assertFalse(said.contains("[Pat]"));
		assertEquals(19, player("Vic").getHealth());
		assertTrue(player("Vic").getActivePotionEffects().isEmpty());
	}

	@Test
	void pyroSetsFireInTheAirAround() {
		saveKit("pyro", "BLAZE_ROD");
		choose("Pyr", "Pyro", 1);
		// With no facing set, the rod lights fire in the air around, at (0, 64, 0) and (2, 64, 1)
		// but not at (2, 64, 2), and leaves the grass below at y 63.
		run("hold Pyr 1", "right Pyr");
		assertEquals(Material.FIRE, world().getBlockAt(0, 64, 0).getType());
		assertEquals(Material.FIRE, world().getBlockAt(2, 64, 1).getType());
		assertEquals(Material.AIR, world().getBlockAt(2, 64, 2).getType());
		assertEquals(Material.GRASS, world().getBlockAt(1, 63, 1).getType());
	}

	@Test
	void flashTeleportsOntoTheBlockLookedAtOrSaysNothingIsInRange() {
		saveKit("flash", "REDSTONE_TORCH_ON");
		choose("Fla", "Flash", 2);
		// Negative pitch points the ray up by Location.getDirection, so nothing is in range; at
		// pitch 30 down with yaw 0 it runs along +z and Fla lands at (0, 63, 3).
		assertTrue(run("hold Fla 1", "look Fla 0 -30", "right Fla").contains("[Fla] §cNo block in range."));
		run("look Fla 0 30", "right Fla");
		Location at = player("Fla").getLocation();
		assertEquals(0, at.getX());
		assertEquals(63, at.getY());
		assertEquals(3, at.getZ());
	}

	@Test
	void switcherSnowballSwapsPlaces() {
		saveKit("switcher", "SNOW_BALL 4");
		choose("Swi", "Switcher", 3);
		// The snowball swaps the two: the thrower ends at Vic's x of 10 and Vic at the thrower's
		// start of 0.5.
		run("join Vic", "move Vic 10 64 10", "hold Swi 1", "throw Swi Vic");
		assertEquals(10, player("Swi").getLocation().getX());
		assertEquals(0.5, player("Vic").getLocation().getX());
	}

	@Test
	void phantomFliesForFlyTimeSecondsCountedInLevels() throws Exception {
		saveKit("phantom", "FEATHER");
		// With FlyTime set to 1 the level reads 1 after the first 20 waits; 20 more end the flight
		// and bring the level to 0, with no broadcast on the way.
		edit("kits.yml", "Phantom.Ability.Fly.FlyTime", 1);
		choose("Pha", "Phantom", 4);
		run("hold Pha 1", "right Pha");
		Player pha = player("Pha");
		assertTrue(pha.isFlying());
		assertFalse(run("wait 20").contains("[broadcast]"));
		assertEquals(1, pha.getLevel());
		run("wait 20");
		assertFalse(pha.isFlying());
		assertFalse(pha.getAllowFlight());
		assertEquals(0, pha.getLevel());
	}

	@Test
	void kangarooLaunchesAndTakesNoFallDamage() {
		saveKit("kangaroo", "FIREWORK");
		choose("Kan", "Kangaroo", 5);
		// The firework launches Kan straight up at 2, and the fall costs nothing because
		// FallDamage cancels it for Kangaroo.
		run("hold Kan 1", "right Kan", "fall Kan 10");
		Player kan = player("Kan");
		assertEquals(2, kan.getVelocity().getY());
		assertEquals(20, kan.getHealth());
	}

	@Test
	void fishermanBringsTheHookedPlayer() {
		saveKit("fisherman", "FISHING_ROD");
		choose("Fis", "Fisherman", 6);
		// Fis moves to (5, 64, 5) first, so hooking Vic brings Vic's x to 5.
		run("move Fis 5 64 5", "join Vic", "fish Fis Vic");
		assertEquals(5, player("Vic").getLocation().getX());
	}

	@Test
	void stomperPassesFallDamageAndTakesNone() {
		// The stomper kit needs no item; the fall hurts Vic at the join place, not Far at (20, 64,
		// 20), and Sto keeps all 20 health.
		saveKit("stomper");
		choose("Sto", "Stomper", 7);
		run("join Vic", "join Far", "move Far 20 64 20", "fall Sto 10");
		assertEquals(20, player("Sto").getHealth());
		assertEquals(13, player("Vic").getHealth());
		assertEquals(20, player("Far").getHealth());
	}

	@Test
	void grapplerIsPulledTowardAHookInTheGround() {
		saveKit("grappler", "FISHING_ROD");
		choose("Gra", "Grappler", 8);
		// The hook lands at (0, 63, 10), ahead along +z, so the pull gives a z velocity above 1
		// and leaves Gra at y 64.5.
		run("fish Gra 0 63 10");
		Player gra = player("Gra");
		assertTrue(gra.getVelocity().getZ() > 1);
		assertEquals(64.5, gra.getLocation().getY());
	}

	@Test
	void thorStrikesLightningAndTakesNoneOfIt() {
		saveKit("thor", "GOLD_AXE");
		choose("Tho", "Thor", 9);
		// Vic stands 3 blocks ahead along +z under Thor's look at pitch 45; the strike takes 5
		// health from Vic and none from Thor.
		run("join Vic", "move Vic 0.5 64 3", "hold Tho 1", "look Tho 0 45", "right Tho");
		assertEquals(15, player("Vic").getHealth());
		assertEquals(20, player("Tho").getHealth());
	}

	@Test
	void frostyFreezesTheVictimInShownIceForTime() throws Exception {
		saveKit("frosty", "SNOW_BALL 8");
		// Freeze Time is 1: after one wait Vic sees ice at (1, 64, 0) that the world does not hold
		// and cannot move, and 20 waits later the ice is gone and the same move works.
		edit("kits.yml", "Frosty.Ability.Freeze.Time", 1);
		choose("Fro", "Frosty", 10);
		run("join Vic", "hold Fro 1", "throw Fro Vic", "wait 1", "move Vic 3 64 3");
		Player vic = player("Vic");
		assertEquals(Material.ICE, vic.getShownBlocks().get("1 64 0"));
		assertEquals(0.5, vic.getLocation().getX());
		assertEquals(Material.AIR, world().getBlockAt(1, 64, 0).getType());
		run("wait 20", "move Vic 3 64 3");
		assertTrue(vic.getShownBlocks().isEmpty());
		assertEquals(3, vic.getLocation().getX());
	}

	@Test
	void skunkDebuffsThePlayersAround() {
		saveKit("skunk", "SLIME_BALL");
		choose("Sku", "Skunk", 11);
		// Skunk blinds Vic at the join place but not Far at (10, 64, 10), and prints no broadcast.
		assertFalse(run("join Vic", "join Far", "move Far 10 64 10", "hold Sku 1", "right Sku").contains("[broadcast]"));
		assertTrue(hasEffect(player("Vic"), PotionEffectType.BLINDNESS));
		assertTrue(player("Far").getActivePotionEffects().isEmpty());
	}

	@Test
	void viperSwordHitPoisons() throws Exception {
		saveKit("viper", "STONE_SWORD");
		// Chance is set to 1 so that the test can expect poison from a single hit.
		edit("kits.yml", "Viper.Ability.Debuff.Chance", 1);
		choose("Vip", "Viper", 12);
		run("join Vic", "hold Vip 1", "hit Vip Vic");
		assertTrue(hasEffect(player("Vic"), PotionEffectType.POISON));
	}

	@Test
	void marioDoubleJumpLaunchesUntilLanding() {
		saveKit("mario");
		choose("Mar", "Mario", 13);
		// The flight toggle is cancelled by DoubleJump: flight is taken away and, at yaw 0, the
		// direction (0, 0, 1) is scaled by Forward for z 1.2, with y set to Up, 0.9.
		run("fly Mar");
		Player mar = player("Mar");
		assertFalse(mar.isFlying());
		assertFalse(mar.getAllowFlight());
		assertEquals(0.9, mar.getVelocity().getY());
		assertEquals(1.2, mar.getVelocity().getZ(), 1e-9);
		// Moving to (0.5, 64, 4), above solid ground, lets DoubleJump.onMove allow flight again.
		run("move Mar 0.5 64 4");
		assertTrue(mar.getAllowFlight());
	}

	@Test
	void spidermanWebLandsAndIsRemovedAfterTimeAlive() throws Exception {
		saveKit("spiderman", "WEB 4");
		// Time-Alive is 1, so the web that lands within 3 waits is gone 20 waits later.
		edit("kits.yml", "Spiderman.Ability.Web.Time-Alive", 1);
		choose("Spi", "Spiderman", 14);
		run("hold Spi 1", "look Spi 0 90", "right Spi", "wait 3");
		assertEquals(Material.WEB, world().getBlockAt(0, 64, 0).getType());
		run("wait 20");
		assertEquals(Material.AIR, world().getBlockAt(0, 64, 0).getType());
	}

	@Test
	void spyTurnsInvisibleForInvisTime() {
		saveKit("spy", "GHAST_TEAR");
		choose("Spy", "Spy", 15);
		run("hold Spy 1", "right Spy");
		PotionEffect invisible = player("Spy").getActivePotionEffects().iterator().next();
		assertEquals(PotionEffectType.INVISIBILITY, invisible.getType());
		// Potion durations count ticks, so 100 is five seconds at 20 ticks a second.
		assertEquals(100, invisible.getDuration());
	}
}
