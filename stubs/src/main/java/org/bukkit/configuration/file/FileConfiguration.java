/* A stand-in for the Bukkit API: only the members that the plug-ins, the example and the tests call. */
package org.bukkit.configuration.file;

import java.util.Map;

/** The values of config.yml over the jar's config.yml as defaults. */
public class FileConfiguration {
	private final Map<?, ?> values, defaults;

	public FileConfiguration(Map<?, ?> values, Map<?, ?> defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	/** A value's text (a YAML true reads "true"), or null where the key is missing. */
	public String getString(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : String.valueOf(value);
	}
}
