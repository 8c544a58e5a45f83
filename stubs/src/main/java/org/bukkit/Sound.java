/* A stand-in for the Bukkit API: only the members that the plug-ins, the example and the tests call. */
package org.bukkit;

public enum Sound {
	EXPLODE, ENDERMAN_TELEPORT, ARROW_HIT
}
