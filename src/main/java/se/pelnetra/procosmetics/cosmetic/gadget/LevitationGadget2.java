/*
 * Places an entity structure at the player and seats them on an invisible small armor stand half a
 * block up. Each tick it lifts the seat and the structure, until an unequip scheduled for the
 * gadget's duration ends the ride. onInteract sets the locations and the stand that onUpdate
 * moves. onGadgetUnequip plays the finish effects, removes the stand and resets the state so a new
 * use starts from zero.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityMarker;
import se.pelnetra.procosmetics.util.EntityStructure;

public class LevitationGadget2 extends StructureGadget<EntityStructure> {

	private final static double MAX_RISE = 0.075;
	private final static double RISE_STEP = 0.001;

	private double riseOffset = 0.0;
	private Location startLocation, hoverLocation;
	private AbstractNMSEntity standEntity;

	public LevitationGadget2(ProCosmetics plugin, User user, GadgetType type) {
		super(plugin, user, type, new EntityStructure(type.getStructureData()));
	}

	@Override
	protected void onInteract(PlayerInteractEvent event) {
		startLocation = player.getLocation();
		structure.place(startLocation);

		hoverLocation = startLocation.clone().add(0, 0.5, 0);

		ArmorStand stand = plugin.getNMSEntityManager().getEntitySpawner().spawn(hoverLocation, ArmorStand.class, armorStand -> {
			armorStand.setSmall(true);
			armorStand.setGravity(false);
			armorStand.setVisible(false);

			EntityMarker.mark(armorStand);
		});
		stand.addPassenger(player);

		standEntity = plugin.getNMSEntityManager().wrap(stand);

		stand.getWorld().playSound(hoverLocation, Sound.ENTITY_WITHER_SHOOT, 0.3F, 0.5F);
		// The scheduled unequip runs once per interaction, whether or not the gadget was
		// unequipped earlier; the startLocation check below makes a repeat call harmless.
		plugin.getServer().getScheduler().runTaskLater(plugin, this::onGadgetUnequip, type.getDurationInTicks());
	}

	@Override
	public void onUpdate() {
		String key = EntityTrio.getKey();

		if (standEntity == null)
			return;

		// riseOffset grows by 0.001 each tick until it reaches about 0.075. The lift therefore
		// speeds up: after 10 ticks each tick moves 0.01 blocks, and after about 75 ticks it moves
		// 0.075.
		if (riseOffset < MAX_RISE)
			riseOffset += RISE_STEP;

		// Raise the seat
		raise(hoverLocation, riseOffset);

		// hoverLocation was changed in place by raise, so the stand follows the accumulated
		// height.
		standEntity.setPositionRotation(hoverLocation);

		for (AbstractNMSEntity entity : structure.getEntities()) {
			raise(entity.getLocation(), riseOffset);
			// The raised location is written back explicitly, and the same offset is sent as an
			// upward velocity packet.
			entity.setPositionRotation(entity.getLocation());

			entity.setVelocity(0, riseOffset, 0);
			entity.sendVelocityPacket();

			if (key == null)
				return;
		}

		hoverLocation.getWorld().spawnParticle(Particle.SMOKE_LARGE, hoverLocation.clone().add(0, 3, 0), 0, 0,
				riseOffset, 0, 2);
	}

	@Override
	protected void onGadgetUnequip() {
		super.onGadgetUnequip();

		// startLocation is null before any use and after a first unequip, so the effects and stand
		// removal happen at most once per use.
		if (startLocation == null)
			return;

		hoverLocation.getWorld().playSound(hoverLocation, Sound.ENTITY_DRAGON_FIREBALL_EXPLODE, 0.3F, 1);
		// add changes hoverLocation itself; onUpdate stops reading it once standEntity is null,
		// and the next onInteract replaces it.
		hoverLocation.getWorld().spawnParticle(Particle.EXPLOSION_HUGE, hoverLocation.add(0, 5, 0), 1);

		standEntity.getBukkitEntity().remove();
		standEntity = null;
		riseOffset = 0.0;
		startLocation = null;
	}

	/**
	 * Changes the given Location in place; callers depend on this to accumulate height across
	 * ticks.
	 */
	private void raise(Location location, double amount) {
		location.setY(location.getY() + amount);
	}
}
