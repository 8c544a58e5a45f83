/*
 * Adds effects when a player with wtoe.interact hits an entity with an item whose lore has
 * matching lines. Each of the three lore words is checked on its own, so one hit can apply
 * blindness, wither and extra damage together.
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

/*
 *  Lore on the held item adds an effect on hit:
 *  
 *  blind = blind
 *  wither = wither
 *  damage = extra damage
 */
public class damager implements Listener {
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e){
		if (!(e.getDamager() instanceof Player)) {
			return;
		}
		Player p = (Player)e.getDamager();
		Entity en = e.getEntity();
		if (!p.hasPermission("wtoe.interact")) {// Has permission to add this
			return;
		}
		// An item with no meta or no lore stops here before any lore lookup.
		if (p.getItemInHand() == null || !p.getItemInHand().hasItemMeta() || !p.getItemInHand().getItemMeta().hasLore()) {
			return;
		}
		// List.contains matches whole lore lines exactly, so a line "allblind" does not trigger
		// "blind". The durations are in ticks, so 60 is three seconds.
		if(p.getItemInHand().getItemMeta().getLore().contains("blind")){
			((LivingEntity) en).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 60, 200));
		}
		if(p.getItemInHand().getItemMeta().getLore().contains("wither")){
			((LivingEntity) en).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 100, 20));
		}
		// This deals 5 damage on top of the hit's own damage.
		if(p.getItemInHand().getItemMeta().getLore().contains("damage")){
			((LivingEntity) en).damage(5d);
		}
		
	}
}
