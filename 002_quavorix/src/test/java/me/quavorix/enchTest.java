/*
 * Checks the plugin's behaviour through the Example scene: use has Steve put a keyword on his
 * stick with /addench and then click or strike Alex, act does the same for any player, and ticks
 * advances the scheduler. Before each test a new Example is built in a fresh temporary folder, so
 * config, world and messages never carry over. The killall test writes config.yml before the first
 * command and then builds a second Example on another folder so that it runs with the default
 * config.
 */
package me.quavorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import example.Example;

/** The plug-in as the stand-in server loads it: Steve at 0,64,0 looking along +x, Alex at 2,64,0, a mob at 0,64,2. */
public class enchTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Example x;

	@Before
	public void start() throws Exception {
		x = new Example(folder.getRoot());
	}

	/**
	 * The newest message; with no messages at all, get(-1) throws IndexOutOfBoundsException.
	 */
	private static String last(Player p) {
		return p.getMessages().get(p.getMessages().size() - 1);
	}

	@Test
	public void addenchPutsExactlyTheWordOnASingleItemAndRefusesTheRest() {
		x.use("blind", null);
		// The second keyword replaces the first, so only one lore line is left.
		x.use("teleport", null);
		assertEquals(Arrays.asList("teleport"), x.steve.getItemInHand().getItemMeta().getLore());
		assertEquals("\u00a75Added enchantment \u00a76teleport", last(x.steve));
		x.server.dispatchCommand(x.steve, "addench");
		assertEquals("\u00a7bPlease name the enchants!", last(x.steve));
		x.use("tnt web", null);
		assertEquals("\u00a7cToo many enchantments", last(x.steve));
		// The copy makes two in the hand, so addench is refused and the lore stays unchanged.
		x.steve.getInventory().addItem(new ItemStack(x.steve.getItemInHand()));
		x.use("tnt", null);
		assertEquals("\u00a7cYou need one item to do this!", last(x.steve));
		assertEquals(Arrays.asList("teleport"), x.steve.getItemInHand().getItemMeta().getLore());
		x.alex.getInventory().addItem(new ItemStack(Material.STICK, 1));
		// Alex has no permissions, so he gets only the refusal and no item meta.
		x.server.dispatchCommand(x.alex, "addench tnt");
		assertEquals(Arrays.asList("\u00a7cYou do not have permission! wtoe.ench"), x.alex.getMessages());
		assertFalse(x.alex.getItemInHand().hasItemMeta());
	}

	@Test
	public void damagerAffectsAnyLivingVictimOfAPermittedPlayer() {
		x.use("blind", "hit");
		x.use("wither", "hit");
		assertTrue(x.alex.hasPotionEffect(PotionEffectType.BLINDNESS));
		assertTrue(x.alex.hasPotionEffect(PotionEffectType.WITHER));
		x.act(x.steve, "hit", x.other);
		// Here a strike also withers the mob, which is not a player.
		assertTrue(x.other.hasPotionEffect(PotionEffectType.WITHER));
		x.use("damage", "hit");
		// 15 is 5 below the starting health of 20.
		assertEquals(15, x.alex.getHealth(), 0);
		x.alex.getInventory().addItem(x.steve.getItemInHand());
		// Alex holds the stick without permissions, so Steve stays at 20.
		x.act(x.alex, "hit", x.steve);
		assertEquals(20, x.steve.getHealth(), 0);
	}

	@Test
	public void clicksInAirMoveAndLaunch() {
		x.use("teleport", "RIGHT_CLICK_BLOCK");
		assertEquals(0, x.steve.getLocation().getX(), 1e-9);
		x.use("teleport", "LEFT_CLICK_AIR");
		assertEquals(5, x.steve.getLocation().getX(), 1e-9);
		x.use("tnt", "RIGHT_CLICK_AIR");
		x.use("arrow", "RIGHT_CLICK_AIR");
		for (Entity e : x.world.getEntities()) {
			if (e instanceof TNTPrimed || e instanceof Arrow) {
				// The arrow keeps launchProjectile's unit velocity along (1, 0, 0); the TNT moves
				// at twice that.
				assertEquals(e instanceof TNTPrimed ? 2 : 1, e.getVelocity().getX(), 1e-9);
			}
		}
		// Five entities: Steve, Alex, the mob, one TNT and one arrow.
		assertEquals(5, x.world.getEntities().size());
	}

	@Test
	public void boomSufficateAndTpallMoveTheOthers() {
		x.use("boom", "LEFT_CLICK_AIR");
		assertEquals(3.6, x.alex.getVelocity().getY(), 1e-9);
		assertEquals(-3.2, x.alex.getVelocity().getZ(), 1e-9);
		x.use("sufficate", "LEFT_CLICK_BLOCK");
		assertEquals(60, x.other.getLocation().getY(), 1e-9);
		x.use("tpall", "LEFT_CLICK_AIR");
		assertEquals(64, x.alex.getLocation().getY(), 1e-9);
		assertEquals(0, x.alex.getLocation().getX(), 1e-9);
	}

	@Test
	public void areaKeywordsReachEveryLivingEntity() {
		x.use("tnt", "RIGHT_CLICK_AIR");
		// A click on a block is enough here: the mob gets CONFUSION and Alex drops from 20 to 19.
		x.use("allblind", "RIGHT_CLICK_BLOCK");
		assertTrue(x.other.hasPotionEffect(PotionEffectType.CONFUSION));
		assertEquals(19, x.alex.getHealth(), 0);
		x.use("allwither", "LEFT_CLICK_AIR");
		x.use("allregen", "LEFT_CLICK_AIR");
		x.use("allpoison", "LEFT_CLICK_AIR");
		for (PotionEffectType type : new PotionEffectType[] { PotionEffectType.WITHER, PotionEffectType.REGENERATION, PotionEffectType.POISON }) {
			assertTrue(x.other.hasPotionEffect(type));
		}
	}

	@Test
	public void killallKillsAtOnceOrAfterHundredTicksAsConfigured() throws Exception {
		// Only instantkill is set here; getString falls back to the jar's defaults for every other
		// key.
		Files.write(new File(folder.getRoot(), "WayToOpEnchants/config.yml").toPath(), "instantkill: false".getBytes());
		x.use("tnt", "RIGHT_CLICK_AIR");
		x.use("killall", "LEFT_CLICK_BLOCK");
		// Not killed at once: the mob is left at 5 and Alex is withered.
		assertEquals(5, x.other.getHealth(), 0);
		assertTrue(x.alex.hasPotionEffect(PotionEffectType.WITHER));
		x.ticks(99);
		assertEquals(5, x.alex.getHealth(), 0);
		// Alex stays at 5 through tick 99 and reaches 0 on tick 100.
		x.ticks(1);
		assertEquals(0, x.alex.getHealth(), 0);
		assertEquals(0, x.other.getHealth(), 0);
		// A fresh folder gets the default config, with which killall kills at once.
		x = new Example(folder.newFolder());
		x.use("tnt", "RIGHT_CLICK_AIR");
		x.use("killall", "RIGHT_CLICK_AIR");
		assertEquals(0, x.alex.getHealth(), 0);
		assertEquals(0, x.other.getHealth(), 0);
	}

	@Test
	public void aPlayerWithoutInteractSetsOffNothing() {
		x.use("killall", null);
		x.alex.getInventory().addItem(x.steve.getItemInHand());
		x.act(x.alex, "RIGHT_CLICK_AIR", null);
		// Alex lacks permissions, so Steve keeps his full 20.
		assertEquals(20, x.steve.getHealth(), 0);
	}
}
