/* A stand-in for the Bukkit API: only the members that the plug-ins, the example and the tests call. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {
	private final Player player;
	private final Action action;
	private final ItemStack item;

	/** A click with the held item; an empty hand (a stack of no items) uses no item. */
	public PlayerInteractEvent(Player player, Action action) {
		this.player = player;
		this.action = action;
		// Bukkit's constructor is handed the item; this stub reads it from the hand.
		item = player.getItemInHand().getAmount() == 0 ? null : player.getItemInHand();
	}

	public Player getPlayer() {
		return player;
	}

	public Action getAction() {
		return action;
	}

	/** The item used, null for an empty hand. */
	public ItemStack getItem() {
		return item;
	}
}
