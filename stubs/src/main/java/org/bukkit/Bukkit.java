/* A stand-in for the Bukkit API: only the members that the plug-ins, the example and the tests call. */
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	/** The running server, set when it starts. */
	static Server server;

	private Bukkit() {
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
}
