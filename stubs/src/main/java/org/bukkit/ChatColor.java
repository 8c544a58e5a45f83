/* A stand-in for the Bukkit API: only the members that the plug-ins, the example and the tests call. */
package org.bukkit;

public enum ChatColor {
	DARK_PURPLE('5'), GOLD('6'), GREEN('a'), RED('c'), AQUA('b'), GRAY('7'), DARK_GRAY('8');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** Turns altColorChar followed by a colour code (0-9, a-f) into the colour sign and that code. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Unlike Bukkit, only lowercase colour codes are read.
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-f])", "\u00a7$1");
	}
}
