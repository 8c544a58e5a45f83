/* A stand-in for the Bukkit API: only the members that the plug-ins, the example and the tests call. */
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 slots; the first is the one held. */
public class PlayerInventory {
	private static final int HELD = 0;
	private final ItemStack[] slots = new ItemStack[36];

	/** The held stack itself, or a stack of no air where the hand is empty. */
	public ItemStack getItemInHand() {
		return slots[HELD] == null ? new ItemStack(Material.AIR, 0) : slots[HELD];
	}

	/** Takes up to each stack's amount of alike items, first slots first. */
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.amount;
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] != null && slots[i].isSimilar(item)) {
					int taken = Math.min(left, slots[i].amount);
					left -= taken;
					slots[i].amount -= taken;
					if (slots[i].amount == 0) {
						slots[i] = null;
					}
				}
			}
		}
	}

	/** Tops up alike stacks to 64, then puts what is left into the first empty slot. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.amount;
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] != null && slots[i].isSimilar(item)) {
					// Caps every stack at 64, unlike Bukkit, which uses each material's maximum
					// stack size.
					int added = Math.min(left, 64 - slots[i].amount);
					left -= added;
					slots[i].amount += added;
				}
			}
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] == null) {
					slots[i] = new ItemStack(item);
					slots[i].amount = left;
					left = 0;
				}
			}
		}
	}
}
