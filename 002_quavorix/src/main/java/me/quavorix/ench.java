package me.quavorix;

import me.quavorix.damager.damager;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The main class: writes the default config, sets the addench command and registers the listeners.
 */
public class ench extends JavaPlugin {
	@Override
	public void onEnable() {
		saveDefaultConfig();
		// getCommand gives null unless plugin.yml declares addench, and this line then throws.
		getCommand("addench").setExecutor(new addench());
		getServer().getPluginManager().registerEvents(new interaction(this), this);
		getServer().getPluginManager().registerEvents(new damager(), this);
	}
}
