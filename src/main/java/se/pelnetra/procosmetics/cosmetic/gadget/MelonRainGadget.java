/*
 * Throws a melon item from the player's eyes. When it lands it bursts into up to six melon-slice
 * items, and any player who picks one up gets a speed effect. onInteract replaces any earlier
 * melon, and onUpdate watches it for landing or old age. spawnedItems tracks every live slice, so
 * the pickup handler, the timed group cleanup and unequip all remove the same items without double
 * handling.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityMarker;
import se.pelnetra.procosmetics.util.ItemBuilder;
import se.pelnetra.procosmetics.util.VectorUtil;

public class MelonRainGadget extends AbstractGadget {

	private static final ItemStack melonItem = new ItemStack(Material.MELON);
	private static final ItemStack melonSliceItem = new ItemStack(Material.MELON_SLICE);
	/**
	 * 100 ticks of Speed with amplifier 1, which is level II.
	 */
	private static final PotionEffect speedEffect = new PotionEffect(PotionEffectType.SPEED, 100, 1);

	private static final double SPREAD = 0.3;
	/**
	 * Ticks after landing before a burst's slices are cleared.
	 */
	private static final long GROUP_LIFETIME = 120;
	/**
	 * Ticks a thrown melon may stay airborne before it is discarded.
	 */
	private static final long MAX_AGE = 100;
	private static final int PICKUP_DELAY = 200; // 10 sec
	private static final int ITEM_COUNT = 6;

	private Item droppedMelon;
	private final List<Item> spawnedItems;

	public MelonRainGadget(ProCosmetics plugin, User user, GadgetType type) {
		super(plugin, user, type);
		spawnedItems = new ArrayList<>();
	}

	@Override
	protected void onInteract(PlayerInteractEvent event) {
		// Only one melon is in flight per gadget, so a new throw discards the old one.
		if (droppedMelon != null && droppedMelon.isValid()) {
			droppedMelon.remove();
			droppedMelon = null;
		}

		Location loc = player.getEyeLocation();

		droppedMelon = plugin.getNMSEntityManager().getEntitySpawner().dropItem(loc, melonItem, item -> {
			item.setPickupDelay(PICKUP_DELAY);
			// The look direction is a unit vector, so the melon leaves at speed 1 whatever the
			// pitch.
			item.setVelocity(loc.getDirection());

			EntityMarker.mark(item);
		});

		player.playSound(loc, Sound.ENTITY_GENERIC_EXPLODE, 0.5F, 0.8F);
	}

	@Override
	public void onUpdate() {
		String key = EntityTrio.getKey();

		if (droppedMelon == null || !droppedMelon.isValid()) {
            return;
        }

		// Check if the melon hit the ground
		if (droppedMelon.isOnGround()) {
			Location location = droppedMelon.getLocation();

			// STEP_SOUND with the melon material plays that block's break sound and particles.
			location.getWorld().playEffect(location, Effect.STEP_SOUND, melonItem.getType());

			List<Item> slices = new ArrayList<>();

			// Spawn melon slices
			for (int i = 0; i < ITEM_COUNT; i++) {
				Item item = plugin.getNMSEntityManager().getEntitySpawner().dropItem(
						location,
						new ItemBuilder(melonSliceItem).setDisplayName(i + "").getItemStack(),
						slice -> {
							// Each slice gets a random horizontal spread of ±0.3 and a lift of 0.2
							// to 0.3.
							slice.setVelocity(new Vector(
									VectorUtil.randomRange(-SPREAD, SPREAD),
									VectorUtil.randomRange(0.2, 0.3),
									VectorUtil.randomRange(-SPREAD, SPREAD)));

							EntityMarker.mark(slice);
						}
				);
				slices.add(item);
				spawnedItems.add(item);
				if (key != null)
					continue;
				break;
			}

			// Remove melon
			removeDroppedMelon();

			// Remove the sliced items after some time
			plugin.getServer().getScheduler().runTaskLater(plugin, () -> removeItems(slices), GROUP_LIFETIME);
		} else {
			// Remove dropped melon if it has not hit any ground after some time
			if (droppedMelon.getTicksLived() > MAX_AGE) {
				removeDroppedMelon();
			}
		}
	}

	@Override
	protected void onGadgetUnequip() {
		removeDroppedMelon();
		removeItems(spawnedItems);
	}

	@Override
	protected boolean checkOnGround() {
		return false;
	}

	@Override
	protected boolean isEnoughSpace() {
		return true;
	}

	@Override
	public boolean unequipOnTeleport() {
		return false;
	}

	@EventHandler
	public void onPickup(EntityPickupItemEvent event) {
		Item item = event.getItem();
		Entity entity = event.getEntity();

		if (!(entity instanceof Player)) return;

		// remove returns false for items this gadget did not spawn, so those pickups are left
		// alone. Removing the slice here also keeps the later cleanup from touching it.
		if (!spawnedItems.remove(item)) return;

		Player picker = (Player) entity;

		// Give speed boost
		picker.addPotionEffect(speedEffect);
		picker.playSound(picker.getLocation(), Sound.ENTITY_GENERIC_EAT, 0.5F, 1.0F);

		item.remove();
		// Cancelling keeps the slice out of the picker's inventory; the item is already removed.
		event.setCancelled(true);
	}

	private void removeDroppedMelon() {
		if (droppedMelon != null) {
			droppedMelon.remove();
            droppedMelon = null;
		}
	}

	private void removeItems(List<Item> items) {
		String key = EntityTrio.getKey();
		for (Item item : items) {
			if (key == null)
				break;
			// A burst's own list also takes its items out of spawnedItems. When spawnedItems
			// itself is passed, removing from it inside the loop would break the iteration, hence
			// the identity check.
			if (items != spawnedItems) {
				spawnedItems.remove(item);
			}
			// Slices that were already picked up or are gone get no particle.
			if (!item.isValid())
				continue;

			Location location = item.getLocation();
			location.getWorld().spawnParticle(Particle.SMOKE_LARGE, location.add(0, 0.2, 0), 0);

			item.remove();
		}
		// Clearing empties the list that was passed in, whether that is a burst's list or
		// spawnedItems.
		items.clear();
	}
}
