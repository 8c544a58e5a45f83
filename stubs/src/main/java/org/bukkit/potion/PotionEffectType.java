/* A stand-in for the Bukkit API: only the members that the plug-ins, the example and the tests call. */
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS, WITHER, CONFUSION, REGENERATION, POISON
}
