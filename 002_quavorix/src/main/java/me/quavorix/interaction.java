/*
 * Listens for player clicks and runs each ability whose name appears as a whole lore line on the
 * item used, if the player has wtoe.interact. Each check is independent, so an item with several
 * matching lines fires all of them in the listed order on one click. Most abilities fire only on
 * air clicks. Three also accept a left click on a block, and allblind fires on any action. The
 * plugin given to the constructor supplies the config read by killall and owns the delayed kill
 * tasks.
 */
package me.quavorix;

import java.util.List;

import org.bukkit.Bukkit;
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

/*
 *   Runs the effect named by the lore of the held item when the player clicks.
 */

public class interaction implements Listener{
	/**
	 * Read only through getPlugin, for the instantkill config value and as the owner of scheduled
	 * tasks.
	 */
	private ench plugin;
	public interaction(ench pl) {
		plugin = pl;
	}
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if (!p.hasPermission("wtoe.interact")) {// Has permission to add this
			return;
		}
		// Every later check reads the lore, so items without meta or lore are filtered out first.
		if (e.getItem() == null || !e.getItem().hasItemMeta() || !e.getItem().getItemMeta().hasLore()) {
			return;
		}
		//Teleport
		if(e.getItem().getItemMeta().getLore().contains("teleport") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR)){
			tp(e.getPlayer());
		}
		// Does tnt
		if(e.getItem().getItemMeta().getLore().contains("tnt") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR)){
			TNTPrimed tnt = p.getWorld().spawn(p.getLocation(), TNTPrimed.class);
			// Multiplying the normalized look vector by 2 gives a launch speed of 2 along the
			// facing, pitch included.
			tnt.setVelocity(p.getLocation().getDirection().normalize().multiply(2));
		}
		// Some sound effect and knock back those around
		if(e.getItem().getItemMeta().getLore().contains("boom") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR)){
			p.getWorld().playSound(p.getLocation(), Sound.EXPLODE, 3f, 3f);
			p.getWorld().playEffect(p.getLocation(), Effect.POTION_BREAK, 800);
			// The arguments are half-extents, so this covers a 6 by 4 by 6 box around the player,
			// and the player is not included.
			List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(3, 2, 3);
			for (Entity entity : nearbyEntities){
				// Each entity is pushed opposite its own facing, not away from the player, and the
				// upward part is overwritten. An entity facing (1,0,0) gets (-3.2, 3.6, 0).
				entity.setVelocity(entity.getLocation().getDirection().multiply(-3.2).setY(3.6));
			}
		}
		// Fires an arrow
		if(e.getItem().getItemMeta().getLore().contains("arrow") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR)){
			p.launchProjectile(Arrow.class);
			p.getWorld().playSound(p.getLocation(), Sound.ARROW_HIT, 1f, 1f);
		}
		// This branch has no action check, so it runs on any interact action.
		if(e.getItem().getItemMeta().getLore().contains("allblind")){
			List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(30, 30, 30);
			for (Entity entity : nearbyEntities){
				if (!(entity instanceof LivingEntity)) continue;
				((LivingEntity) entity).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1000, 200));
				((LivingEntity) entity).addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 1000, 40));
				((LivingEntity) entity).damage(1d);
			}
		}
		if(e.getItem().getItemMeta().getLore().contains("allwither") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR)){
			// Unlike allblind, the wither, regen and poison branches skip non-living entities and
			// use a 10-block half-extent.
			List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(10, 10, 10);
			for (Entity entity : nearbyEntities){
				if (!(entity instanceof LivingEntity)) continue;
				((LivingEntity) entity).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 400, 200));
			}
		}
		if(e.getItem().getItemMeta().getLore().contains("allregen") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR)){
			List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(10, 10, 10);
			for (Entity entity : nearbyEntities){
				if (!(entity instanceof LivingEntity)) continue;
				((LivingEntity) entity).addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 400, 200));
			}
		}
		if(e.getItem().getItemMeta().getLore().contains("allpoison") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR)){
			List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(10, 10, 10);
			for (Entity entity : nearbyEntities){
				if (!(entity instanceof LivingEntity)) continue;
				((LivingEntity) entity).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 400, 200));
			}
		}
		// Sinks nearby entities 4 blocks into the ground
		if(e.getItem().getItemMeta().getLore().contains("sufficate") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK)){
			List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(4, 4, 4);
			for (Entity entity : nearbyEntities){
				Location la = entity.getLocation();
				la.getWorld().playEffect(la, Effect.MOBSPAWNER_FLAMES, 300);
				// Only the y value drops by 4, and x, z and facing are kept. Any entity in range
				// is moved, not only living ones. The flames play at the spot the entity leaves.
				Location loc = entity.getLocation().subtract(0, 4, 0);
				entity.teleport(loc);
			}
		}
		// Pulls everyone nearby to the player
		if(e.getItem().getItemMeta().getLore().contains("tpall") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK)){
			// Each entity within 40 blocks on each axis is moved onto the player's current
			// location.
			List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(40, 40, 40);
			for (Entity entity : nearbyEntities){
				Location loc = p.getLocation();
				entity.teleport(loc);
			}
		}
		// Kills everyone nearby, at once or after a short delay depending on the config
		if(e.getItem().getItemMeta().getLore().contains("killall") && (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK)){
		// Any value other than "true", in any letter case, takes the delayed path below.
		if(getPlugin().getConfig().getString("instantkill").equalsIgnoreCase("true")){
			List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(20, 20, 20);
			for(Entity entity : nearbyEntities){
				if (!(entity instanceof LivingEntity)) continue;
				((LivingEntity) entity).setHealth(0d);
			}
		} else{
			// The delayed path sets health to 5 and adds a long wither effect. Then a one-shot
			// task per entity sets health to 0 after 100 ticks.
			List<Entity> nearbyEntities = p.getPlayer().getNearbyEntities(20, 20, 20);
			for(Entity entity : nearbyEntities){
				if (!(entity instanceof LivingEntity)) continue;
				((LivingEntity) entity).setHealth(5d);
				((LivingEntity) entity).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 1400, 200));
				// The loop variable is effectively final, so each anonymous task captures its own
				// entity. A sync task runs on the server's main thread.
				Bukkit.getScheduler().scheduleSyncDelayedTask(getPlugin(), new Runnable() {
				    public void run() {
				    	((LivingEntity) entity).setHealth(0d);
				    }
				}, 100L);
			}
		}
		}
	}
	// Teleports the player 5 blocks forward, like an ender pearl
	private void tp(Player p) {
		// Player.playEffect is seen only by this player, but the teleport sound goes to the whole
		// world.
		p.playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 300);
		Location loc = p.getLocation();
		Vector dir = loc.getDirection();
		dir.normalize();
		// The move is 5 blocks along the full look vector. From (0,64,0) facing +z it reaches
		// (0,64,5), and looking straight up gives (0,69,0).
		dir.multiply(5);
		loc.add(dir);
		p.teleport(loc);
		p.getWorld().playSound(loc, Sound.ENDERMAN_TELEPORT, 2f, 2f);
		p.playEffect(loc, Effect.MOBSPAWNER_FLAMES, 300);
	}
	/**
	 * Returns the plugin passed to the constructor.
	 */
	protected ench getPlugin() {
		return plugin;
	}
}
