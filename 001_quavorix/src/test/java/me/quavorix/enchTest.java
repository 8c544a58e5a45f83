/*
 * Checks the plugin's behaviour through the Example scene, one keyword at a time: use has Steve
 * put a keyword on his stick with /addench and then click or strike Alex, act lets any player
 * click or strike, and ticks advances the scheduler for timed effects. Before each test a new
 * Example is built in that test's own temporary folder, so the config file, world, health and
 * messages start fresh. Results are read back through last, lore and count, and through positions,
 * velocities, health and potion effects.
 */
package me.quavorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import example.Example;

/** The plug-in as the stand-in server loads it: Steve at 0,64,0 looking along +x, Alex at 2,64,0, a mob at 0,64,2. */
public class enchTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Rebuilt before every test; building it also makes its server the one Bukkit returns.
	 */
	Example x;

	@Before
	public void start() throws Exception {
		x = new Example(folder.getRoot());
	}

	/**
	 * The newest message the player got; with no messages at all, get(-1) throws
	 * IndexOutOfBoundsException.
	 */
	private static String last(Player p) {
		return p.getMessages().get(p.getMessages().size() - 1);
	}

	private List<String> lore() {
		return x.steve.getItemInHand().getItemMeta().getLore();
	}

	/**
	 * Uses isInstance, so subclasses count too: Player is a LivingEntity and an Entity.
	 */
	private int count(Class<?> type) {
		int n = 0;
		for (Entity e : x.world.getEntities()) {
			n += type.isInstance(e) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void addenchPutsExactlyTheWordOnASingleItemAndRefusesTheRest() {
		// The second keyword replaces the first, so only one lore line is left.
		x.use("blind", null);
		x.use("teleport", null);
		assertEquals(Arrays.asList("teleport"), lore());
		assertEquals("\u00a75Added enchantment \u00a76teleport", last(x.steve));
		x.server.dispatchCommand(x.steve, "addench");
		assertEquals("\u00a7bPlease name the enchants!", last(x.steve));
		// Two words are refused even though each is a keyword on its own.
		x.use("tnt web", null);
		assertEquals("\u00a7cToo many enchantments", last(x.steve));
		// Adds a copy of the held stack, so the hand holds two and the next addench is refused
		// with the lore unchanged.
		x.steve.getInventory().addItem(new ItemStack(x.steve.getItemInHand()));
		x.use("tnt", null);
		assertEquals("\u00a7cYou need one item to do this!", last(x.steve));
		assertEquals(2, x.steve.getItemInHand().getAmount());
		assertEquals(Arrays.asList("teleport"), lore());
		// Alex has no permissions, so his only message is the refusal and his stick gets no item
		// meta.
		x.alex.getInventory().addItem(new ItemStack(Material.STICK, 1));
		x.server.dispatchCommand(x.alex, "addench tnt");
		assertEquals(Arrays.asList("\u00a7cYou do not have permission! wtoe.ench"), x.alex.getMessages());
		assertFalse(x.alex.getItemInHand().hasItemMeta());
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception {
		x.use("tnt", null);
		Files.write(new File(folder.getRoot(), "WayToOpEnchants/config.yml").toPath(), "enchantmessage: '&aEnchanted'".getBytes());
		// Still the old message, because the edit only takes effect after reload.
		x.use("tnt", null);
		assertEquals("\u00a75Added enchantment \u00a76tnt", last(x.steve));
		x.use("reload", null);
		assertEquals("\u00a75WayToOpEnchants \u00a7aHas been reloaded", last(x.steve));
		x.use("tnt", null);
		// The &a in the edited value becomes the colour sign followed by a.
		assertEquals("\u00a7aEnchanted \u00a76tnt", last(x.steve));
	}

	@Test
	public void damagerAffectsOnlyPlayersHitByAPermittedPlayer() {
		x.use("blind", "hit");
		x.use("wither", "hit");
		x.use("damage", "hit");
		assertTrue(x.alex.hasPotionEffect(PotionEffectType.BLINDNESS));
		assertTrue(x.alex.hasPotionEffect(PotionEffectType.WITHER));
		// The damage strike leaves Alex at 15, which is 5 below the starting 20.
		assertEquals(15, x.alex.getHealth(), 0);
		// The mob is a LivingEntity but not a player, so a strike leaves it untouched.
		x.act(x.steve, "hit", x.other);
		assertEquals(20, x.other.getHealth(), 0);
		// Alex now holds the enchanted stick but has no permissions, so his strike leaves Steve at
		// 20.
		x.alex.getInventory().addItem(x.steve.getItemInHand());
		x.act(x.alex, "hit", x.steve);
		assertEquals(20, x.steve.getHealth(), 0);
	}

	@Test
	public void teleportMovesFiveBlocksOnlyForAClickInAir() {
		x.use("teleport", "RIGHT_CLICK_BLOCK");
		assertEquals(0, x.steve.getLocation().getX(), 1e-9);
		x.use("teleport", "LEFT_CLICK_AIR");
		// Steve's yaw of -90 gives the look direction (1, 0, 0), so five blocks along it ends at x
		// = 5.
		assertEquals(5, x.steve.getLocation().getX(), 1e-9);
	}

	@Test
	public void aPlayerWithoutInteractSetsOffNothing() {
		x.use("killall", null);
		x.alex.getInventory().addItem(x.steve.getItemInHand());
		// Alex lacks permissions, so his killall click harms neither Steve nor the mob.
		x.act(x.alex, "RIGHT_CLICK_AIR", null);
		assertEquals(20, x.steve.getHealth(), 0);
		assertEquals(20, x.other.getHealth(), 0);
	}

	@Test
	public void tntAndArrowAreLaunchedAlongTheLook() {
		x.use("tnt", "RIGHT_CLICK_AIR");
		x.use("arrow", "RIGHT_CLICK_AIR");
		for (Entity e : x.world.getEntities()) {
			if (e instanceof TNTPrimed || e instanceof Arrow) {
				// The arrow keeps the unit velocity that launchProjectile gives it along (1, 0,
				// 0), and the TNT moves at twice that.
				assertEquals(e instanceof TNTPrimed ? 2 : 1, e.getVelocity().getX(), 1e-9);
			}
		}
		assertEquals(1, count(TNTPrimed.class));
		assertEquals(1, count(Arrow.class));
	}

	@Test
	public void boomSufficateAndTpallMoveTheOthers() {
		x.use("boom", "LEFT_CLICK_AIR");
		assertEquals(3.6, x.alex.getVelocity().getY(), 1e-9);
		assertEquals(-3.2, x.alex.getVelocity().getZ(), 1e-9);
		x.use("sufficate", "LEFT_CLICK_BLOCK");
		// The mob starts at y 64 and ends 4 blocks lower, at 60.
		assertEquals(60, x.other.getLocation().getY(), 1e-9);
		x.use("tpall", "LEFT_CLICK_AIR");
		// tpall brings Alex from 2,64,0 to Steve's 0,64,0.
		assertEquals(64, x.alex.getLocation().getY(), 1e-9);
		assertEquals(0, x.alex.getLocation().getX(), 1e-9);
	}

	@Test
	public void areaKeywordsReachTheOthers() {
		// Leaves a TNT entity in the world beside the living ones while the area keywords run.
		x.use("tnt", "RIGHT_CLICK_AIR");
		x.use("allblind", "RIGHT_CLICK_AIR");
		// With allblind, a right click in air does not blind Alex.
		assertFalse(x.alex.hasPotionEffect(PotionEffectType.BLINDNESS));
		x.use("allblind", "LEFT_CLICK_AIR");
		// A left click in air gives Alex CONFUSION and takes his health from 20 to 19, and the mob
		// is not blinded.
		assertTrue(x.alex.hasPotionEffect(PotionEffectType.CONFUSION));
		assertEquals(19, x.alex.getHealth(), 0);
		assertFalse(x.other.hasPotionEffect(PotionEffectType.BLINDNESS));
		x.use("allwither", "LEFT_CLICK_AIR");
		x.use("allregen", "LEFT_CLICK_AIR");
		x.use("allpoison", "LEFT_CLICK_AIR");
		for (PotionEffectType type : new PotionEffectType[] { PotionEffectType.WITHER, PotionEffectType.REGENERATION, PotionEffectType.POISON }) {
			assertTrue(x.other.hasPotionEffect(type));
		}
		x.use("killall", "LEFT_CLICK_AIR");
		assertEquals(0, x.alex.getHealth(), 0);
		assertEquals(0, x.other.getHealth(), 0);
	}

	@Test
	public void fireflyFliesUntilTheNextClick() {
		x.use("firefly", "RIGHT_CLICK_AIR");
		// One tick after the click, Steve moves at 1.4 along +x and Alex moves 0.9 upward.
		x.ticks(1);
		assertEquals(1.4, x.steve.getVelocity().getX(), 1e-9);
		assertEquals(0.9, x.alex.getVelocity().getY(), 1e-9);
		// A second player who has every permission and looks along +x like Steve.
		Player flyer = x.server.addPlayer("Flyer", true, new Location(x.world, 9, 64, 9, -90, 0));
		flyer.getInventory().addItem(x.steve.getItemInHand());
		x.act(flyer, "RIGHT_CLICK_AIR", null);
		// Steve's next click ends only his own flight.
		x.act(x.steve, "LEFT_CLICK_BLOCK", null);
		x.steve.setVelocity(new Vector(0, 0, 0));
		flyer.setVelocity(new Vector(0, 0, 0));
		// After velocities are zeroed, the next five ticks leave Steve at 0 while the Flyer's
		// flight sets 1.4 again.
		x.ticks(5);
		assertEquals(0, x.steve.getVelocity().getX(), 1e-9);
		assertEquals(1.4, flyer.getVelocity().getX(), 1e-9);
	}

	@Test
	public void plusFireflyFlightsOfTwoPlayersBothEnd() {
		x.use("+firefly", null);
		x.alex.getInventory().addItem(x.steve.getItemInHand());
		x.act(x.steve, "RIGHT_CLICK_AIR", null);
		x.ticks(5);
		x.act(x.alex, "RIGHT_CLICK_AIR", null);
		// Steve clicked at tick 0 and Alex at tick 5; zeroed velocities that stay zero show that
		// nothing is still setting them.
		x.ticks(40);
		x.steve.setVelocity(new Vector(0, 0, 0));
		x.alex.setVelocity(new Vector(0, 0, 0));
		x.ticks(5);
		assertEquals(0, x.steve.getVelocity().getX(), 1e-9);
		assertEquals(0, x.alex.getVelocity().getX(), 1e-9);
	}

	@Test
	public void plusKeywordsCountFiveUsesThenTakeTheItem() {
		for (String keyword : new String[] { "+tnt", "+allpoison", "+teleport", "+firefly" }) {
			x.use(keyword, null);
			for (int use = 1; use <= 5; use++) {
				// The stack stays at one until the fifth use takes it.
				assertEquals(1, x.steve.getItemInHand().getAmount());
				x.act(x.steve, "RIGHT_CLICK_AIR", null);
				if (use < 5) {
					assertEquals("\u00a78You have used this item \u00a7a" + use + "\u00a78/\u00a7a5\u00a78 times", last(x.steve));
				}
				// a firefly flight takes 21 ticks, and a click during it is not counted
				x.act(x.steve, keyword.equals("+firefly") ? "RIGHT_CLICK_AIR" : "RIGHT_CLICK_BLOCK", null);
				// A firefly flight lasts 21 ticks, so after this the next round's click starts a
				// new counted use.
				x.ticks(21);
			}
			assertEquals(0, x.steve.getItemInHand().getAmount());
			assertEquals("\u00a78Item has been used 5 times and is now gone", last(x.steve));
			x.steve.getInventory().addItem(new ItemStack(Material.STICK, 1));
		}
		// Five +teleport uses of 5 blocks each along +x give 5 × 5 = 25.
		assertEquals(25, x.steve.getLocation().getX(), 1e-9);
		// One TNT for each counted +tnt use; the clicks on a block spawn none.
		assertEquals(5, count(TNTPrimed.class));
		assertTrue(x.alex.hasPotionEffect(PotionEffectType.POISON));
	}

	@Test
	public void webTrapsEachNearbyEntityAndReportsEachUseAlone() {
		x.use("web", "LEFT_CLICK_AIR");
		x.use("web", "LEFT_CLICK_AIR");
		// After two uses the report still says 2 (Alex and the mob), counting only the last use
		// rather than 4.
		assertEquals("\u00a78Trapped \u00a722 \u00a78nearby entites", last(x.steve));
		// getBlock floors the coordinates, so the webs sit above Alex at 2,65,0 and above the mob
		// at 0,65,2.
		assertEquals(Material.WEB, x.alex.getLocation().getBlock().getRelative(BlockFace.UP).getType());
		assertEquals(Material.WEB, x.other.getLocation().getBlock().getRelative(BlockFace.UP).getType());
	}
}
