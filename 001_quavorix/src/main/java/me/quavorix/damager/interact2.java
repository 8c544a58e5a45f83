/*
 * Runs limited-use lore enchants on clicks into air: "+firefly" and "+teleport" move the player,
 * "+allpoison" poisons nearby living entities, "+tnt" throws primed TNT, and "web" traps nearby
 * entities in cobwebs. Each counted enchant keeps a use counter that runs from 1 to 5; the fifth
 * use removes the held stack and resets the counter to 1. The counters are fields of the one
 * listener, so every player's clicks advance the same count. A firefly flight is a repeating
 * scheduler task, and the flying list blocks a second flight until it ends.
 */
package me.quavorix.damager;

import java.util.ArrayList;
import java.util.List;

import me.quavorix.ench;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class interact2 implements Listener {
public ench plugin;
public interact2(ench pl) {
    plugin = pl;
}

/**
 * Each counter names the use about to happen, and the message shows it before the increment, so
 * the first click reports 1/5.
 */
int teleportUses = 1;
int tntUses = 1;
int allpoisonUses = 1;
int e3 = 1;
int e4 = 1;
int e5 = 1;
/**
 * This counts the entities webbed by the latest webnearbys call and is reset to 0 after the count
 * is reported.
 */
int webs = 0;
/**
 * The number of ticks a firefly flight starts with. Each flight counts its own copy down to 1.
 */
int counter = 20;

int fireflyUses = 1;
/**
 * These are players whose firefly task is still running; the task removes its player when it
 * stops.
 */
ArrayList<Player> flying = new ArrayList<Player>();
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e)
		{
	Player p = e.getPlayer();
	// Only clicks into air are handled; clicks on blocks do nothing here.
	if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_AIR) {
			  // items without lore carry no enchant
			  if(e.getItem() == null || !e.getItem().hasItemMeta() || !e.getItem().getItemMeta().hasLore()) {
				  return;
			  }
		
			  // Lore lines must match exactly, so "+firefly" here and "firefly" in the other
			  // listener are separate enchants.
			  if(e.getItem().getItemMeta().getLore().contains("+firefly")) {
				  
				  String intengers = Integer.toString(fireflyUses);
				
				  // A click during a flight does nothing and uses no charge.
				  if(flying.contains(p)) {
					  return;
				  }
				  
				  
				  if(fireflyUses < 5) {
					  
					  p.sendMessage(ChatColor.DARK_GRAY + "You have used this item " + ChatColor.GREEN + intengers + ChatColor.DARK_GRAY + "/" + ChatColor.GREEN + "5" + ChatColor.DARK_GRAY + " times");
					 firefly(p);
					 flying.add(p);
					  fireflyUses++;
					  return;
				  }   
				  
				  // This branch is reached only at 5 or more, and it has no return, so the
				  // teleport, poison, tnt and web checks below still run for the same item.
				  if(fireflyUses >= 5) {
					  
					  firefly(p);
					  
					 flying.add(p);
					  
					  fireflyUses = 1;
					  p.getInventory().removeItem(p.getItemInHand());
					  p.sendMessage(ChatColor.DARK_GRAY + "You have used this item " + ChatColor.GREEN + intengers + ChatColor.DARK_GRAY + "/" + ChatColor.GREEN + "5" + ChatColor.DARK_GRAY + " times");
					  p.sendMessage(ChatColor.DARK_GRAY + "Item has been used 5 times and is now gone");
				  }
			  }
			  
		
		
		
if(e.getItem().getItemMeta().getLore().contains("+teleport")) {
	String intengerr = Integer.toString(teleportUses);
	
		if(teleportUses < 5) {
		p.sendMessage(ChatColor.DARK_GRAY + "You have used this item " + ChatColor.GREEN + intengerr + ChatColor.DARK_GRAY + "/" + ChatColor.GREEN + "5" + ChatColor.DARK_GRAY + " times");
		tp(p);
		teleportUses++;
		return;
		}   
		  
		if(teleportUses >= 5) {
			tp(p);
			
			teleportUses = 1;
			p.getInventory().removeItem(p.getItemInHand());
			 p.sendMessage(ChatColor.DARK_GRAY + "You have used this item " + ChatColor.GREEN + intengerr + ChatColor.DARK_GRAY + "/" + ChatColor.GREEN + "5" + ChatColor.DARK_GRAY + " times");
			 p.sendMessage(ChatColor.DARK_GRAY + "Item has been used 5 times and is now gone");
	}
	}
	
if(e.getItem().getItemMeta().getLore().contains("+allpoison")) {
	p.sendMessage(ChatColor.GRAY + "Item will not be used unless it affects anything");
	String intengerr = Integer.toString(allpoisonUses);
		if(allpoisonUses <5) {
		p.sendMessage(ChatColor.DARK_GRAY + "You have used this item " + ChatColor.GREEN + intengerr + ChatColor.DARK_GRAY + "/" + ChatColor.GREEN + "5" + ChatColor.DARK_GRAY + " times");
		  // getNearbyEntities takes half-sizes, so this covers a 20-block cube centred on the
		  // player, excluding the player; the poison lasts 400 ticks, or 20 seconds.
		  List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(10,10,10);
          for(Entity entity : nearbyEntities) {
  	        if(!(entity instanceof LivingEntity)) continue;
  	        ((LivingEntity) entity).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 400, 200)); 
  	         
            
  	      }
		allpoisonUses++;
		return;

		}
		if(allpoisonUses >=5) {
	
			  List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(10,10,10);
	          for(Entity entity : nearbyEntities) {
	        	  if(!(entity instanceof LivingEntity)) continue;
	        	  ((LivingEntity) entity).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 400, 200)); 
	        		
	        	}
			allpoisonUses = 1;
			p.getInventory().removeItem(p.getItemInHand());
			p.sendMessage(ChatColor.DARK_GRAY + "You have used this item " + ChatColor.GREEN + intengerr + ChatColor.DARK_GRAY + "/" + ChatColor.GREEN + "5" + ChatColor.DARK_GRAY + " times");
			p.sendMessage(ChatColor.DARK_GRAY + "Item has been used 5 times and is now gone");
		}
}
if(e.getItem().getItemMeta().getLore().contains("+tnt")) {
	
		// This is checked first, so the fifth throw removes the item and returns before the count
		// message below.
		if(tntUses >= 5) {
	TNTPrimed tnt = p.getWorld().spawn(p.getLocation(), TNTPrimed.class);
	 // The look direction is scaled to length 2, so the TNT flies where the player faces, tilted
	 // up or down with the pitch.
	 tnt.setVelocity(p.getLocation().getDirection().normalize().multiply(2));
	 tntUses = 1;
	 p.getInventory().removeItem(p.getItemInHand());
	 p.sendMessage(ChatColor.DARK_GRAY + "Item has been used 5 times and is now gone");
			return;
		}
	p.sendMessage(ChatColor.DARK_GRAY + "You have used this item " + ChatColor.GREEN + tntUses + ChatColor.DARK_GRAY + "/" + ChatColor.GREEN + "5" + ChatColor.DARK_GRAY + " times");
	  TNTPrimed tnt = p.getWorld().spawn(p.getLocation(), TNTPrimed.class);
		 tnt.setVelocity(p.getLocation().getDirection().normalize().multiply(2));
		 tntUses++;
		return;
		  
}

// No counter gates this, and it may web any number of entities on each click.
if (e.getItem().getItemMeta().getLore().contains("web")) {
	webnearbys(p);
	p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8Trapped &2" + webs + " &8nearby entites"));
	// The reset comes after the message, so the next report counts only its own webs.
	webs = 0;
}

	}
	

	
			}
private void firefly(final Player p) {
	
	// Starts after 2 ticks and then runs every tick. With counter at 20, there are 19 pushes
	// before the stop. Each flight has its own task id and counter.
	final int[] id = new int[1];
	// The id sits in a one-element array because the anonymous task needs its own id to cancel
	// itself, and that id exists only after scheduling returns.
	id[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
	    int counter = interact2.this.counter;
	    @Override
	    public void run() { 
	    if(counter != 1) {
	      p.setVelocity(p.getLocation().getDirection().multiply(1.40)); 
	      p.getWorld().playSound(p.getEyeLocation(), Sound.EXPLODE, 1, 1);
	      p.getWorld().playEffect(p.getLocation(p.getLocation()), Effect.POTION_BREAK, 1001, 1001);
	      
	      
	      // Entities within 2 blocks across and 3 up or down are carried along, forward at 1.2
	      // times the look direction with a fixed upward speed of 0.9.
	      List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(2,3,2);
		    for(Entity entity : nearbyEntities) {
		    entity.setVelocity(p.getLocation().getDirection().multiply(1.2).setY(.9));
	        
		    }
		      counter--;
	    }  
	   
	    else {
	    	// The player is removed before the task is cancelled, so the next "+firefly" click can
	    	// start a new flight.
	    	flying.remove(p);
	    	stoptask(id[0]);
	    }
	
	    }
	},2,1);
	}


protected void stoptask(int task) {
	Bukkit.getScheduler().cancelTask(task);
	
}

private void webnearbys(Player p)
{
	 // Every entity within 30 blocks on each axis, living or not, gets a web in the block above
	 // its feet, whatever block was there before; each one adds 1 to webs.
	 List<Entity> nearbyEntities = p.getNearbyEntities(30,30,30);
   for(Entity vic : nearbyEntities) {
	    
		Block feetBlock = vic.getLocation().getBlock();
		Block blockAbove = feetBlock.getRelative(BlockFace.UP);
		blockAbove.setType(Material.WEB);
		webs++;
   }
	
	
}

	

	private void tp(Player p) 
{
	p.getWorld().playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 300);
	Location loc = p.getLocation();
	Vector dir = loc.getDirection();
	dir.normalize();
	// A unit vector times 5 puts the target 5 blocks along the look direction, pitch included, so
	// looking straight down moves the player 5 blocks down.
	dir.multiply(5);
	loc.add(dir);
	p.teleport(loc);
	p.getWorld().playSound(loc, Sound.ENDERMAN_TELEPORT, 2, 2);
	p.playEffect(loc, Effect.MOBSPAWNER_FLAMES, 300);

}	
	
}
