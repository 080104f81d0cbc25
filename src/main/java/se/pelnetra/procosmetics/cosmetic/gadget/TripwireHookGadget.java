/*
 * Throws a tripwire hook item from the owner's eyes that knocks back another player who comes
 * within 1.5 blocks. onInteract drops the item, replacing any earlier one. onUpdate follows it
 * each tick with particles and a sound only the owner hears, and removes it on landing, after 120
 * ticks or after a hit. The location field is reused as a scratch object for every position read.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityMarker;
import se.pelnetra.procosmetics.util.McVersion;
import se.pelnetra.procosmetics.util.VectorUtil;
import se.pelnetra.procosmetics.util.VersionUtil;

public class TripwireHookGadget extends AbstractGadget {

    private static final ItemStack hookItem = new ItemStack(Material.TRIPWIRE_HOOK);
    /**
     * In ticks, which is six seconds at 20 ticks per second.
     */
    private static final int maxLifetime = 120;

    private Item hookEntity;
    private Location location;


    public TripwireHookGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        if (hookEntity != null) {
            hookEntity.remove();
        }

        // Create a new entity
        location = owner.getEyeLocation();
        hookEntity = plugin.getNMSEntityManager().getEntitySpawner()
                .dropItem(location, hookItem, item -> {
                    // A pickup delay of Integer.MAX_VALUE keeps anyone from picking the hook up.
                    item.setPickupDelay(Integer.MAX_VALUE);
                    item.setVelocity(location.getDirection().multiply(1.5D));

                    EntityMarker.mark(item);
                });
    }

    @Override
    public void onUpdate() {
        // Skips once the hook is gone, whether it was removed here or is no longer valid in the
        // world.
        if (hookEntity == null || !hookEntity.isValid()) {
            return;
        }

        hookEntity.getLocation(location);
        location.getWorld().spawnParticle(Particle.CRIT, location, 0);
        owner.playSound(location, Sound.ITEM_FLINTANDSTEEL_USE, 0.5F, 0.8F);

        // Checked before the hit test, so a hook that has landed cannot hit anyone.
        if (hookEntity.isOnGround() || hookEntity.getTicksLived() > maxLifetime) {
            removeHook();
            return;
        }

        // Check for players
        Player target = VectorUtil.getClosestPlayer(location, 1.5D);
        // When the owner is the closest player, nothing is hit this tick, even if someone else is
        // in range.
        if (target != null && target != owner) {
            if (VersionUtil.isAtLeast(McVersion.v1_20)) {
                target.playHurtAnimation(0F);
                target.getWorld().playSound(target.getLocation(location), Sound.ENTITY_PLAYER_HURT, 0.5F, 1F);
            } else {
                target.playEffect(EntityEffect.HURT);
            }

            // The knockback is measured from the owner's position, not the hook's, with 3 and 1.2
            // passed to VectorUtil.knockback.
            VectorUtil.knockback(target, owner.getLocation(location), 3D, 1.2D);
            owner.playSound(location, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1F, 1F);

            removeHook();

            User otherUser = plugin.getUserManager().getConnected(target);
            // The hit player gets fall damage protection of 8 through their own User.
            otherUser.setFallDamageProtection(8);
        }
    }

    @Override
    protected void onGadgetUnequip() {
        removeHook();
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

    private void removeHook() {
        if (hookEntity != null) {
            hookEntity.remove();
            hookEntity = null;
        }
    }
}
