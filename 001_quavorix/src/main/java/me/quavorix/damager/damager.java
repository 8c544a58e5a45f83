/*
 * Adds extra effects when one player hits another while holding an item whose lore has the exact
 * line "blind", "wither" or "damage". Each line is checked on its own, so an item with several
 * lines applies all of them.
 */
package me.quavorix.damager;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class damager implements Listener {
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e)
	{
		
		if(e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
			Player p = (Player)e.getDamager();
			Entity en = e.getEntity();
			// The attacker needs wtoe.interact and a held item with lore, or nothing happens.
			if(p.hasPermission("wtoe.interact") && p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().hasLore()) {

				// Durations are in ticks at 20 per second: blindness lasts 3 seconds, wither 5.
				if(p.getItemInHand().getItemMeta().getLore().contains("blind")) {
					((LivingEntity) en).addPotionEffect(new PotionEffect(
							PotionEffectType.BLINDNESS, 60, 200));
				}
				if(p.getItemInHand().getItemMeta().getLore().contains("wither")) {
					((LivingEntity) en).addPotionEffect(new PotionEffect(
							PotionEffectType.WITHER, 100, 20));
				}
				// This adds 5.0 damage on top of the hit's own damage.
				if(p.getItemInHand().getItemMeta().getLore().contains("damage")) {
		((LivingEntity) en).damage(5.0);
		}
		}
		}
	}
}
