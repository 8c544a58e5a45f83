/* A stand-in for the Bukkit API: only the members that the plug-ins, the example and the tests call. */
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	final Material type;
	int amount;
	/** Null while the item has no lore; never handed out, only copies of it. */
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	/** A copy, meta too. */
	public ItemStack(ItemStack from) {
		this(from.type, from.amount);
		meta = from.meta;
	}

	public int getAmount() {
		return amount;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy of the meta: a new empty one where there is none. */
	public ItemMeta getItemMeta() {
		// Gives a meta even for AIR, unlike Bukkit, which gives null.
		return copy(meta);
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta != null && meta.hasLore() ? copy(meta) : null;
	}

	/** Alike: the same type and equal meta. */
	boolean isSimilar(ItemStack other) {
		return type == other.type && Objects.equals(meta, other.meta);
	}

	private static ItemMeta copy(ItemMeta from) {
		ItemMeta copy = new ItemMeta();
		copy.setLore(from == null ? null : from.getLore());
		return copy;
	}
}
