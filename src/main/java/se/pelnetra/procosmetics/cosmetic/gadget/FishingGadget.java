/*
 * Turns a fishing rod held in the gadget slot into a grappling hook. Casting runs the gadget
 * interaction and marks the hook as out, and reeling in launches the player toward the hook.
 * Everything happens in onFish. onInteract and onUpdate are empty, and canInteract always returns
 * false, so the normal interact path never fires the gadget. It only cancels clicks while the
 * cooldown runs and no hook is out.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class FishingGadget extends AbstractGadget {

	private static final Vector LAUNCH_VELOCITY = new Vector(2.5, 1.5, 2.5);

	/**
	 * Set on a cast and cleared after a launch, so canInteract leaves the reel-in click
	 * uncancelled even while the cooldown runs.
	 */
	private boolean hookOut;

	public FishingGadget(ProCosmetics plugin, User user, GadgetType type) {
		super(plugin, user, type);
	}

	@Override
	protected void onInteract(PlayerInteractEvent event) {

	}

	@Override
	public void onUpdate() {
	}

	@Override
	protected void onGadgetUnequip() {
		return;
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

	@Override
	protected boolean canInteract(PlayerInteractEvent event) {
		if (user.hasCooldown(type) && !hookOut) {
			event.setCancelled(true);
		}
		return false;
	}

	@EventHandler
	public void onFish(PlayerFishEvent event) {
		if (event.getPlayer() != player) return;
		if (player.getInventory().getHeldItemSlot() != GADGET_SLOT) return;

		PlayerFishEvent.State state = event.getState();

		// Bites and failed attempts change nothing; every other non-casting state reels in and
		// launches.
		if (state == PlayerFishEvent.State.BITE || state == PlayerFishEvent.State.FAILED_ATTEMPT) return;

		if (state == PlayerFishEvent.State.FISHING) {
			performInteraction(null);
			hookOut = true;
			return;
		}

		Entity hook = event.getHook();

		// A hook 4 blocks east gives (5.2, 0, 0), and the Y offset makes it (5.2, 0.5, 0).
		// Normalizing gives about (0.995, 0.096, 0), and scaling by LAUNCH_VELOCITY gives about
		// (2.49, 0.14, 0). The 1.3 factor is lost on normalizing.
		Vector vector = hook.getLocation()
				.subtract(player.getLocation())
				.toVector()
				.multiply(1.3);

		// Add slight height offset
		vector.setY(vector.getY() + 0.5);
		vector.normalize().multiply(LAUNCH_VELOCITY);

		player.setVelocity(vector);
		user.setFallDamageProtection(8);
		hookOut = false;

		hook.remove();
		// Cancelling stops the vanilla reel-in result after the hook is removed.
		event.setCancelled(true);
	}
}
