/*
 * Gives the item a player holds a single lore line taken from the command's one argument, and that
 * lore line is what the listeners use to pick an effect. The held stack must be exactly one item.
 * The player gets a copy carrying the new lore, and the held item is removed from the inventory.
 */
package me.quavorix;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/*
 *  Addench adds the given word as lore to the held item.
 */
public class addench implements CommandExecutor{
	/**
	 * The sender is cast to Player after the permission check. The method returns false on every
	 * path.
	 */
	public boolean onCommand(CommandSender s, Command command, String label, String[] args){
		if(s.hasPermission("wtoe.ench")){
			Player p = (Player) s;
			if(args.length == 1){
				// A held stack of two or more is refused, so a lore change never applies to a
				// whole stack.
				if(p.getItemInHand().getAmount()==1){
					List<String> lore = new ArrayList<String>();
					ItemStack newItem = new ItemStack(p.getItemInHand());
					ItemMeta meta = newItem.getItemMeta();
					lore.add(args[0]);
					// This replaces any existing lore with a one-element list, so only the newest
					// word stays on the item.
					meta.setLore(lore);
					p.sendMessage(ChatColor.DARK_PURPLE+"Added enchantment "+ChatColor.GOLD+args[0]);
					newItem.setItemMeta(meta);
					// The held item is removed and the copy is added, so the copy goes to the
					// first free or matching slot, which may not be the hand.
					p.getInventory().removeItem(p.getInventory().getItemInHand());
					p.getInventory().addItem(newItem);
				} else{
					s.sendMessage(ChatColor.RED+"You need one item to do this!");
				}
			} else if (args.length == 0){
				s.sendMessage(ChatColor.AQUA+"Please name the enchants!");
			}
			else {
				s.sendMessage(ChatColor.RED+"Too many enchantments");
			}
		}else{
		s.sendMessage(ChatColor.RED+"You do not have permission! wtoe.ench");
		}
		return false;	
	}
}
