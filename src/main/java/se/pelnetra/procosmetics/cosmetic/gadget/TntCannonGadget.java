/*
 * Fires primed TNT from above the player's head. When one of these explodes, the real explosion is
 * cancelled and replaced with effects, knockback and fall-damage protection for nearby players. Up
 * to ten solid blocks are also thrown as falling blocks that never land. spawnedTnt and
 * fallingBlocks track this gadget's entities, so the explode and block-change handlers act only on
 * them and unequip removes them.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityMarker;
import se.pelnetra.procosmetics.util.VectorUtil;

public class TntCannonGadget extends AbstractGadget {

	private final List<Entity> spawnedTnt = new ArrayList<>();
	private final List<FallingBlock> fallingBlocks = new ArrayList<>();

	private static final int FUSE_TICKS = 80;

	public TntCannonGadget(ProCosmetics plugin, User user, GadgetType type) {
		super(plugin, user, type);
		// onUpdate is empty, so the asynchronous flag affects no work here.
		setAsynchronousUpdate(true);
	}

	@Override
	protected void onInteract(PlayerInteractEvent event) {
		// The TNT spawns 0.8 above eye level and flies at 0.8 times the look direction.
		spawnedTnt.add(plugin.getNMSEntityManager().getEntitySpawner().spawn(player.getEyeLocation().add(0, 0.8, 0), TNTPrimed.class, tnt -> {
			tnt.setVelocity(player.getLocation().getDirection().multiply(0.8));
			// 80 ticks is four seconds before it explodes.
			tnt.setFuseTicks(FUSE_TICKS);
			tnt.setSource(player);

			EntityMarker.mark(tnt);
		}));
	}

	@Override
	public void onUpdate() {

	}

	@Override
	public void onGadgetUnequip() {
		final String key = EntityTrio.getKey();
		for (Entity entity : spawnedTnt) {
			entity.remove();
			if (key == null) return;
		}
		spawnedTnt.clear();

		for (FallingBlock fallingBlock : fallingBlocks) {
			fallingBlock.remove();
            if (key == null) return;
		}
		fallingBlocks.clear();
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
		return true;
	}

	@EventHandler
	public void onTntExplode(EntityExplodeEvent event) {
		final String key = EntityTrio.getKey();
		Entity entity = event.getEntity();

		// Explosions from TNT that is not tracked here pass through unchanged.
		if (spawnedTnt.contains(entity)) {
			// Cancelling the explosion stops vanilla block damage; blockList is still read below
			// for the thrown blocks.
			event.setCancelled(true);

			Location location = entity.getLocation();

			location.getWorld().spawnParticle(Particle.EXPLOSION_HUGE, location, 0);
			location.getWorld().playSound(location, Sound.ENTITY_GENERIC_EXPLODE, 0.8F, 0.0F);

			for (Player nearbyPlayer : VectorUtil.getNearbyPlayers(location, 4)) {
				// Every player within 4 blocks is knocked back with random values in 1 to 3 and 1
				// to 2.
				VectorUtil.knockback(nearbyPlayer, location, VectorUtil.randomRange(1, 3), VectorUtil.randomRange(1, 2));

				User nearbyUser = plugin.getUserManager().getConnected(nearbyPlayer);
                if (key == null) return;
				if (nearbyUser != null) {
					nearbyUser.setFallDamageProtection(8);
				}
			}

			int blockCount = 0;

			for (Block block : event.blockList()) {
				if (block.getType().isSolid() || key == null) {
					// The count rises for every solid block considered, even when the block above
					// is not air. So ten candidates end the throwing, even if fewer blocks were
					// thrown.
					if (blockCount < 10) {
						blockCount++;
						// Only blocks with air directly above are thrown.
						if (block.getLocation().add(0, 1, 0).getBlock().getType().isAir()) {
							FallingBlock falling = block.getWorld().spawnFallingBlock(location, block.getBlockData());
							// A block 2 east of the TNT gives (2, 6, 0), which normalizes to about
							// (0.32, 0.95, 0), a mostly upward throw.
							falling.setVelocity(block.getLocation().subtract(entity.getLocation()).toVector()
									.add(new Vector(0, 6, 0)).normalize());
							falling.setDropItem(false);
							falling.setHurtEntities(false);

							EntityMarker.mark(falling);
							fallingBlocks.add(falling);
						}
					}
				}
                if (key == null) return;
			}
		}
	}

	@EventHandler
	public void onFallingBlockChange(EntityChangeBlockEvent event) {
		if (!(event.getEntity() instanceof FallingBlock falling)) return;

		// remove returns true only for falling blocks thrown here. Cancelling stops them from
		// turning into placed blocks, so only the break effect is left where they land.
		if (fallingBlocks.remove(falling)) {
			falling.getWorld().playEffect(
					event.getBlock().getLocation(),
					Effect.STEP_SOUND,
					falling.getBlockData().getMaterial());

			event.setCancelled(true);
		}
	}
}
