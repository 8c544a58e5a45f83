/* A stand-in for the Bukkit API: only the members that the plug-ins, the example and the tests call. */
package org.bukkit.command;

/** A command that a plug-in's plugin.yml declares. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Host side: hands the typed command to its executor. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, a false result sends no usage message.
		return executor.onCommand(sender, this, label, args);
	}
}
