/*
 * Builds a block structure at the player. When a player steps on its wooden pressure plate, they
 * are seated on an invisible armor stand that swings along an arc and flings them off. onInteract
 * records the origin, the Y rotation returned by place and the plate block. onPlateInteract spawns
 * the seat, and onUpdate moves it each tick until release. An unequip scheduled for the gadget's
 * duration removes any remaining seat.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.Tag;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.BlockStructure;
import se.pelnetra.procosmetics.util.EntityMarker;
import se.pelnetra.procosmetics.util.TrigTable;
import se.pelnetra.procosmetics.util.VectorUtil;

public class PressurePlateGadget extends StructureGadget<BlockStructure> {

	private Location origin, plateLocation;
	private double rotation;
	private AbstractNMSEntity seat;
	private int ticks;

	public PressurePlateGadget(ProCosmetics plugin, User user, GadgetType type) {
		super(plugin, user, type, new BlockStructure(type.getStructureData()));
	}

	@Override
	protected void onInteract(PlayerInteractEvent event) {
		origin = player.getLocation();

		// The value from place is the Y rotation of the swing path, so the arc follows the
		// structure's orientation.
		rotation = structure.place(origin);

		for (Block block : structure.getBlocks()) {
			// The first wooden pressure plate wins. If there is none, plateLocation stays null and
			// no plate event ever matches.
			if (Tag.WOODEN_PRESSURE_PLATES.isTagged(block.getType())) {
				plateLocation = block.getLocation();
				break;
			}
		}

		plugin.getServer().getScheduler().runTaskLater(plugin, this::onGadgetUnequip, type.getDurationInTicks());
	}

	@Override
	public void onUpdate() {
		if (seat == null)
			return;

		// A rider who dismounts ends the swing at once.
		if (seat.getBukkitEntity().getPassengers().isEmpty()) {
			seat.getBukkitEntity().remove();
			seat = null;
			return;
		}

		double rot = TrigTable.toRadians(ticks) * 4.0F;
		// At rot 0 the offset is (0, -1.2, 6); where |sin rot| is 1 it is (0, 3, 1.5). The vector
		// is then turned about Y by the structure rotation.
		double z = -Math.abs(Math.sin(rot)) * 4.5;
		double y = -Math.abs(Math.cos(rot)) * 4.2;

		Vector vector = VectorUtil.rotateAroundY(new Vector(0, 3 + y, 6 + z), rotation);

		seat.setPositionRotation(origin.clone().add(vector));

		ticks++;

		// ticks starts at 22 on mounting, so the sound plays 6 ticks into the swing and release
		// comes 22 ticks in.
		if (ticks == 28) {
			player.getWorld().playSound(player.getLocation(), Sound.ENTITY_WITHER_SHOOT, 0.5F, 0.5F);
		}

		if (ticks == 44) {
			Entity entity = seat.getBukkitEntity().getPassenger();
			seat.getBukkitEntity().remove();

			// The push is applied one tick after the seat is removed, and only if the former
			// passenger is a player who is still online.
			plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
				if (!(entity instanceof Player) || !((Player) entity).isOnline())
					return;

				// Adds half the origin's facing direction plus 0.4 upward to the player's current
				// velocity.
				entity.setVelocity(entity.getVelocity()
						.add(origin.getDirection().multiply(0.5).add(new Vector(0, 0.4, 0))));
			}, 1);

			seat = null;
		}
	}

	@Override
	protected void onGadgetUnequip() {
		super.onGadgetUnequip();

		if (seat != null) {
			seat.getBukkitEntity().remove();
			seat = null;
		}

		plateLocation = null;
		origin = null;
	}

	@EventHandler
	public void onPlateInteract(PlayerInteractEvent event) {
		if (event.getAction() != Action.PHYSICAL)
			return;

		Block block = event.getClickedBlock();
		if (block == null)
			return;
		if (!block.getLocation().equals(plateLocation))
			return;

		// Sneaking players, or any step while a seat is already swinging, spawn nothing.
		if (seat == null && !event.getPlayer().isSneaking()) {
			ArmorStand entity = plugin.getNMSEntityManager().getEntitySpawner().spawn(origin.clone().add(0, 4, 0), ArmorStand.class, armorStand -> {
				armorStand.setBasePlate(false);
				armorStand.setVisible(false);
				armorStand.setGravity(false);

				EntityMarker.mark(armorStand);

				// seat is assigned inside the spawn callback, before the passenger is added.
				seat = plugin.getNMSEntityManager().wrap(armorStand);
				seat.setNoClip(true);
			});
			entity.addPassenger(event.getPlayer());

			ticks = 22;
		}

		// Cancel event
		event.setCancelled(true);
	}

	@EventHandler
	public void onPlateEntityInteract(EntityInteractEvent event) {
		if (event.getBlock().getLocation().equals(plateLocation)) {
			// Non-player entities on the plate are cancelled too.
			event.setCancelled(true);
		}
	}
}
