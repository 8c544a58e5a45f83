/* The stand-in server's part of the example: it starts the plug-in on the class path and plays one scene. */
package example;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Usage: Example KEYWORD [ACTION | hit]. Steve (every permission) runs /addench KEYWORD with a stick
 * in his hand, then clicks with the Action named, or strikes Alex; then 100 ticks run.
 */
public class Example {
	public final Server server;
	public final World world;
	public final Player steve, alex;
	public final LivingEntity other;

	/**
	 * Starts the server and its plug-in; Steve stands at 0,64,0 looking along +x with one stick in
	 * his hand, Alex (no permissions) 2 blocks in front of him, and one other living entity 2 blocks
	 * to his side.
	 */
	public Example(File pluginsFolder) throws Exception {
		server = new Server(pluginsFolder);
		server.load();
		world = server.getWorld();
		steve = server.addPlayer("Steve", true, new Location(world, 0, 64, 0, -90, 0));
		steve.getInventory().addItem(new ItemStack(Material.STICK, 1));
		alex = server.addPlayer("Alex", false, new Location(world, 2, 64, 0, 0, 0));
		other = world.spawn(new Location(world, 0, 64, 2, 0, 0), LivingEntity.class);
	}

	/** The player clicks with that Action name, or, with "hit", strikes the victim. */
	public void act(Player player, String action, Entity victim) {
		if (action.equals("hit")) {
			server.getPluginManager().callEvent(new EntityDamageByEntityEvent(player, victim));
		} else {
			server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.valueOf(action)));
		}
	}

	/** Steve runs /addench keyword, then, unless action is null, acts with it on Alex. */
	public void use(String keyword, String action) {
		server.dispatchCommand(steve, "addench " + keyword);
		if (action != null) {
			act(steve, action, alex);
		}
	}

	public void ticks(int count) {
		for (int tick = 0; tick < count; tick++) {
			server.getScheduler().tick();
		}
	}

	public static void main(String[] args) throws Exception {
		Example example = new Example(Files.createTempDirectory("plugins").toFile());
		example.use(args[0], args.length > 1 ? args[1] : null);
		example.ticks(100);

		for (String message : example.steve.getMessages()) {
			System.out.println("Steve got: " + message);
		}
		for (Entity entity : example.world.getEntities()) {
			String name = entity instanceof Player ? ((Player) entity).getName() : entity.getClass().getSimpleName();
			System.out.print(name + " at " + entity.getLocation() + ", velocity " + entity.getVelocity());
			if (entity instanceof LivingEntity) {
				LivingEntity living = (LivingEntity) entity;
				System.out.print(", health " + living.getHealth() + ", effects " + living.getActivePotionEffects());
			}
			System.out.println();
		}
		for (Map.Entry<String, Material> block : example.world.getBlockTypes().entrySet()) {
			System.out.println("Block at " + block.getKey() + " set to " + block.getValue());
		}
	}
}
