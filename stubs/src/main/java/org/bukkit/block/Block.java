/* A stand-in for the Bukkit API: only the members that the plug-ins, the example and the tests call. */
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getRelative(BlockFace face) {
		return new Block(world, x + face.modX, y + face.modY, z + face.modZ);
	}

	public void setType(Material type) {
		world.getBlockTypes().put(x + "," + y + "," + z, type);
	}

	public Material getType() {
		Material type = world.getBlockTypes().get(x + "," + y + "," + z);
		return type == null ? Material.AIR : type;
	}
}
