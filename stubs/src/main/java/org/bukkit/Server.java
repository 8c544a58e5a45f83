/* A stand-in for the Bukkit server: one world, one plug-in loaded from the plugin.yml on the class path. */
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File pluginsFolder;
	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private JavaPlugin plugin;

	/** Starts the server with a folder for plugins; it is the running one from then on. */
	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}

	/** Loads the plug-in whose plugin.yml is on the class path, with a data folder named after it, and enables it. */
	public JavaPlugin load() throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")), ((Map<String, ?>) description.get("commands")).keySet());
		plugin.onEnable();
		return plugin;
	}

	public World getWorld() {
		return world;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** Puts a player, with every permission or none, into the world. */
	public Player addPlayer(String name, boolean op, Location location) {
		Player player = new Player(name, op);
		player.teleport(location);
		world.getEntities().add(player);
		return player;
	}

	/** Runs a command line that the sender typed, without its slash; false for an unknown command. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = plugin.getCommand(words[0]);
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
