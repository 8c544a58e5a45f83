/*
 * Handles a command that gives the single held item a one-line lore holding the argument, which
 * the lore-matching listeners read as an enchant word. The argument "reload" reloads the plugin
 * config instead. The sender must hold wtoe.ench, and exactly one argument is accepted.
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

public class addench implements CommandExecutor {
  private ench plugin;
  public addench(ench pl) {
       plugin = pl;
   }
		    	  @Override
		    	  public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		    		if (s.hasPermission("wtoe.ench")) {
		    		  Player p = (Player) s;
		    		  
		    		  // This is read and colour-translated before the branches, so codes like "&6"
		    		  // in the config become chat colours in the confirmation.
		    		  String enchantmessage = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("enchantmessage"));
		    		  
		    		  if (args.length == 1) {
		    			  if (args[0].equalsIgnoreCase("reload")) {
		    				  plugin.reloadConfig();
		    				  p.sendMessage(ChatColor.DARK_PURPLE + "WayToOpEnchants " +  ChatColor.GREEN + "Has been reloaded");
		    				  return true;
		    			  }
		    			  
		    			  // Only a stack of exactly one is rewritten; a stack of 16 gets the error
		    			  // below instead.
		    			  if (p.getItemInHand().getAmount() == 1) {
		    			  List<String> lore = new ArrayList<String>();
		    			  ItemStack newItem = new ItemStack(p.getItemInHand());
		    			  ItemMeta meta = newItem.getItemMeta();
		    			  // The copy gets a fresh list holding only args[0], so any lore the item
		    			  // had is replaced, not added to: one enchant word per item.
		    			  lore.add(args[0]);
		    			  meta.setLore(lore); 
		    			  p.sendMessage(enchantmessage + " " + ChatColor.GOLD +  args[0]);
		    			  newItem.setItemMeta(meta);
		    			  // The old stack is removed and the copy added, so the copy goes into the
		    			  // first slot addItem finds rather than being set into the hand.
		    			  p.getInventory().removeItem(p.getInventory().getItemInHand());
		    			  p.getInventory().addItem(newItem);

		    		  }
		    			  else {	
		    				  s.sendMessage(ChatColor.RED + "You need one item to do this!");
		                         }
		    			  }
		    		  
		    		 else if (args.length == 0) {
		    			  s.sendMessage(ChatColor.AQUA + "Please name the enchants!");
		    		  }
		    		  else {	
		    				  s.sendMessage(ChatColor.RED + "Too many enchantments");
		                         }
		    	  }
		    		else {
						s.sendMessage(ChatColor.RED + "You do not have permission! wtoe.ench");
					}
					return false;
		    	}
		    
		

}
