/* A stand-in for the Bukkit API: only the members that the plug-ins, the example and the tests call. */
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;

public class World {
	private final List<Entity> entities = new ArrayList<Entity>();
	/** The types of the blocks that were set, by "x,y,z"; every other block is air. */
	private final Map<String, Material> blockTypes = new LinkedHashMap<String, Material>();

	public List<Entity> getEntities() {
		// Unlike Bukkit, this returns the live list, not a copy.
		return entities;
	}

	public Map<String, Material> getBlockTypes() {
		return blockTypes;
	}

	/** A new entity of that kind, at a copy of the location, added to this world. */
	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getConstructor().newInstance();
			entity.teleport(location);
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot spawn " + type, e);
		}
	}

	/** No client is connected, so sounds and effects reach no one. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public void playEffect(Location location, Effect effect, int data) {
	}

	public void playEffect(Location location, Effect effect, int data, int radius) {
	}
}
