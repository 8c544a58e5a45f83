/*
 * Runs unlimited lore enchants from player interactions. The held item must have meta and lore,
 * and the player must hold wtoe.interact. Each lore word is checked on its own against its own set
 * of click actions, so an item with several words fires them all, in this order, on one click.
 * Most words act on nearby entities through getNearbyEntities, whose arguments are half-sizes of a
 * box around the player. "firefly" is a toggle: the flying list starts the repeating push task,
 * and the task polls the same list to stop itself.
 */
package me.quavorix;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class interaction implements Listener {
	private ench plugin;
	public interaction(ench pl) {
	       plugin = pl;
	   }
	ArrayList<Player> flying = new ArrayList<Player>();
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e)
		
	{
		 if (e.getItem() != null && e.getItem().hasItemMeta()) 
		 {
			 Player p = e.getPlayer();
		 if (p.hasPermission("wtoe.interact")) 
		 {
		 if (e.getItem().getItemMeta().hasLore())
		 {
		// The words teleport, tnt, boom, arrow, allwither, allregen and allpoison fire only on
		// clicks into air.
		if (e.getItem().getItemMeta().getLore().contains("teleport") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR)) {
			tp(e.getPlayer());
		 } 
		
		
		
		if (e.getItem().getItemMeta().getLore().contains("tnt") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR)) {
			TNTPrimed tnt = p.getWorld().spawn(p.getLocation(), TNTPrimed.class);
			 tnt.setVelocity(p.getLocation().getDirection().normalize().multiply(2));
		} 
		if (e.getItem().getItemMeta().getLore().contains("boom") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR)) {
			 p.getWorld().playSound(p.getLocation(), Sound.EXPLODE, 3, 3);
			 p.getWorld().playEffect(p.getLocation(), Effect.POTION_BREAK, 800);
			 List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(3,2,3);
	          for(Entity entity : nearbyEntities) {
	          // Each entity is pushed along its own facing direction reversed, not away from the
	          // player: an entity looking north flies south at 3.2 and upward at 3.6.
	          entity.setVelocity(entity.getLocation().getDirection().multiply(-3.2).setY(3.6));
			
		} 
		}
		if (e.getItem().getItemMeta().getLore().contains("arrow") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR)) {
			
			p.launchProjectile(Arrow.class);
			p.getWorld().playSound(p.getLocation(), Sound.ARROW_HIT, 1, 1);
		}
		// This word fires on left clicks into air or on blocks, and it reaches only players within
		// 30 blocks on each axis.
		if (e.getItem().getItemMeta().getLore().contains("allblind") && (e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_AIR)) {
			 List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(30,30,30);
	          for(Entity entity : nearbyEntities) {
	          
	        	  if(entity instanceof Player){
                      Player p1 = (Player) entity;
	        	  
	        	  // At 1000 ticks, blindness and nausea each last 50 seconds; each player also
	        	  // takes 1.0 damage.
	        	  p1.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1000, 200)); 
	        	  p1.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 1000, 40));
	          p1.damage(1.0);
		} 
		}
		} 
		if (e.getItem().getItemMeta().getLore().contains("allwither") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR)) {
			 List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(10,10,10);
	          for(Entity entity : nearbyEntities) {
                  if(!(entity instanceof LivingEntity)) continue;
                  ((LivingEntity) entity).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 400, 200)); 
		} 
		}
		if (e.getItem().getItemMeta().getLore().contains("allregen") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR)) {
			 List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(10,10,10);
	          for(Entity entity : nearbyEntities) {
	        	  if(!(entity instanceof LivingEntity)) continue;
	        	  ((LivingEntity) entity).addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 400, 200)); 
		} 
		}
		if (e.getItem().getItemMeta().getLore().contains("allpoison") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR)) {
			 List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(10,10,10);
	          for(Entity entity : nearbyEntities) {
	        	  if(!(entity instanceof LivingEntity)) continue;
	        	  ((LivingEntity) entity).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 400, 200)); 
		} 
		} 
		// Each entity within 4 blocks gets flames where it stands and is then moved 4 blocks
		// straight down.
		if (e.getItem().getItemMeta().getLore().contains("sufficate") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK)) {
			 List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(4,4,4);
	          for(Entity entity : nearbyEntities) {
	        	  Location la = entity.getLocation();
	        	  la.getWorld().playEffect(la, Effect.MOBSPAWNER_FLAMES, 300);
	        	  Location loc = entity.getLocation().subtract(0,4,0);
	        	  entity.teleport(loc);
		} 
		}
		if (e.getItem().getItemMeta().getLore().contains("tpall") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK)) {
			 // Every entity within 40 blocks on each axis, living or not, is moved onto the
			 // player's position.
			 List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(40,40,40);
	          for(Entity entity : nearbyEntities) {
	        	  Location loc = p.getLocation();
	        	  entity.teleport(loc);
		} 
		}
		if (e.getItem().getItemMeta().getLore().contains("killall") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK)) {
			 List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(40,40,40);
	          for(Entity entity : nearbyEntities) {
	        	  // Health is set to 0 on every living entity within 40 blocks, other players
	        	  // included; the user is not in the list.
	        	  if(!(entity instanceof LivingEntity)) continue;
	        	  ((LivingEntity) entity).setHealth(0);
		} 
		}
		// This check runs for any action. While the player is not flying, only a right click into
		// air starts a flight; while flying, any interaction with the item ends it.
		if (e.getItem().getItemMeta().getLore().contains("firefly")) {
			if (!flying.contains(p)) {
				
				if (e.getAction() == Action.RIGHT_CLICK_AIR) {
			         // The task first runs a tick later, so adding the player right after
			         // scheduling still comes before its first poll.
			         firefly(e, p);
			        	 flying.add(p);
			        	 p.sendMessage(ChatColor.GREEN + "[W.T.O.E]"  + ChatColor.GRAY + "Click this item again to stop flying");
			}
			}
			else{
	
				 // Only the list entry is dropped here; the task finds the player missing on its
				 // next tick and cancels itself.
				 flying.remove(p);
				 }
		}
		}
		
		
	}
}
	}

private void firefly(final PlayerInteractEvent e, final Player p) {
		
		// The first run is after 1 tick, then it repeats every tick. Each task keeps its own id.
		final int[] id = new int[1];
		// Unlike the counted flight in interact2, this task has no tick limit; it pushes for as
		// long as the player stays in flying.
		id[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
		    @Override
		    public void run() { 
		    if(flying.contains(p)) {
		      p.setVelocity(p.getLocation().getDirection().multiply(1.40)); 
		      p.getWorld().playSound(p.getEyeLocation(), Sound.EXPLODE, 1, 1);
		      p.getWorld().playEffect(p.getLocation(p.getLocation()), Effect.POTION_BREAK, 1001, 1001);
		      List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(2,3,2);
			    for(Entity entity : nearbyEntities) {
			    entity.setVelocity(p.getLocation().getDirection().multiply(1.2).setY(.9));
			    }
		      
		    }  
		   
		    else {
		    	Bukkit.getScheduler().cancelTask(id[0]);
		    	
		    }
		    	
		    }
		},1,1);
		}



	/**
	 * This makes the same 5-block jump along the look direction, but the flames use the player's
	 * playEffect, so only this player sees them.
	 */
	private void tp(final Player p) {
		p.playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 300);
		final Location loc = p.getLocation();
		Vector dir = loc.getDirection();
		dir.normalize();
		dir.multiply(5);
		loc.add(dir);
		p.teleport(loc);
		p.getWorld().playSound(loc, Sound.ENDERMAN_TELEPORT, 2, 2);
		p.playEffect(loc, Effect.MOBSPAWNER_FLAMES, 300);
	}

}
