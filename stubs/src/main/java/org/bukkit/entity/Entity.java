/* A stand-in for the Bukkit API: only the members that the plug-ins, the example and the tests call. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);

	/** A copy of where this entity stands. */
	public Location getLocation() {
		return getLocation(new Location(null, 0, 0, 0, 0, 0));
	}

	public Location getLocation(Location into) {
		return into.copyFrom(location);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Vector getVelocity() {
		// Unlike Bukkit, this returns the stored vector itself, not a copy.
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public void teleport(Location to) {
		location = new Location(null, 0, 0, 0, 0, 0).copyFrom(to);
	}

	/** The other entities of this world within x, y and z of this one on each axis. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<Entity>();
		for (Entity other : getWorld().getEntities()) {
			Location at = other.location;
			if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
					&& Math.abs(at.getZ() - location.getZ()) <= z) {
				nearby.add(other);
			}
		}
		return nearby;
	}
}
