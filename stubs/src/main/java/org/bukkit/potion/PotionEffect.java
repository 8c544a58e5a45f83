/* A stand-in for the Bukkit API: only the members that the plug-ins, the example and the tests call. */
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	@Override
	public String toString() {
		return type + " for " + duration + " ticks at amplifier " + amplifier;
	}
}
