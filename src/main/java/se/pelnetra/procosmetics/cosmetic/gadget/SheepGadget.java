/*
 * Launches a flashing sheep from the player. Near the end of the gadget's duration the sheep
 * explodes into up to ten randomly colored baby sheep, which are removed on unequip. onInteract
 * schedules two tasks: the burst runs 80 ticks before the duration ends, or at once if the
 * duration is shorter, and the unequip runs at the duration. center is one Location that the
 * burst, onUpdate and removeSheep all overwrite in turn.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Sheep;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityMarker;
import se.pelnetra.procosmetics.util.VectorUtil;

public class SheepGadget extends AbstractGadget {

	private static final List<DyeColor> COLORS = List.of(DyeColor.values());

	private static final int SHEEP_COUNT = 10;

	private Sheep leader;
	private final List<Sheep> babies;
	private Location center;

	public SheepGadget(ProCosmetics plugin, User user, GadgetType type) {
		super(plugin, user, type);
		babies = new ArrayList<>();
	}

	@Override
	protected void onInteract(PlayerInteractEvent event) {
		// A new launch is ignored while a leader or any babies still exist.
		if (leader != null || !babies.isEmpty()) return;

		center = player.getLocation();

		leader = plugin.getNMSEntityManager().getEntitySpawner().spawn(center, Sheep.class, sheep -> {
			Vector vector = player.getEyeLocation().getDirection();
			// Adding 0.5 to the Y of the unit look direction tilts the throw upward.
			vector.setY(vector.getY() + 0.5);

			sheep.setVelocity(vector);
			EntityMarker.mark(sheep);
		});

		plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
			String key = EntityTrio.getKey();

			if (leader == null)
				return;

			// Copies the leader's current position into center, replacing the start point.
			leader.getLocation(center);

			leader.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, center, 0);
			leader.getWorld().playSound(center, Sound.ENTITY_GENERIC_EXPLODE, 0.4F, 1.0F);

			removeLeader();

			for (int i = 0; i < SHEEP_COUNT; i++) {
				// Each baby turns 45 degrees more; the ninth wraps past 360.
				center.setYaw(center.getYaw() + 45);

				babies.add(plugin.getNMSEntityManager().getEntitySpawner().spawn(center, Sheep.class, sheep -> {
					sheep.setBaby();
					sheep.setColor(COLORS.get(VectorUtil.RANDOM.nextInt(COLORS.size())));
					sheep.setVelocity(new Vector(
							VectorUtil.randomRange(-0.5, 0.5),
							VectorUtil.randomRange(0.8, 1.5),
							VectorUtil.randomRange(-0.5, 0.5)));

					EntityMarker.mark(sheep);
				}));

				if (key == null)
					break;
			}

		}, Long.max(0, type.getDurationInTicks() - 80));

		plugin.getServer().getScheduler().runTaskLater(plugin, this::onGadgetUnequip, type.getDurationInTicks());
	}

	@Override
	public void onUpdate() {
		if (leader == null || !leader.isValid())
			return;

		// Toggles each tick between white and red; any other color becomes white.
		leader.setColor(leader.getColor() == DyeColor.WHITE ? DyeColor.RED : DyeColor.WHITE);
		leader.getWorld().playSound(leader.getLocation(center), Sound.UI_BUTTON_CLICK, 0.5F, 2.0F);
		// The upward shift changes center, but the next tick's getLocation overwrites it before
		// use.
		center.getWorld().spawnParticle(Particle.SMOKE_LARGE, center.add(0, 0.5, 0), 0);
	}

	@Override
	protected void onGadgetUnequip() {
		removeLeader();
		removeSheep();
	}

	private void removeLeader() {
		if (leader != null) {
			leader.remove();
			leader = null;
		}
	}

	private void removeSheep() {
		String key = EntityTrio.getKey();
		for (Entity entity : babies) {
			// center is scratch space here. It is only null before any launch, when babies is
			// empty and the loop body never runs.
			center.getWorld().spawnParticle(Particle.CLOUD, entity.getLocation(center).add(0, 0.3, 0), 0);
			entity.remove();
			if (key == null)
				return;
		}
		babies.clear();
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
		// Unlike the fishing and melon gadgets, this one is unequipped on teleport.
		return true;
	}
}
