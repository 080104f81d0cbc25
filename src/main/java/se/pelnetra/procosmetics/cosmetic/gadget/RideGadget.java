/*
 * Lets the owner ride on top of another player. Ordinary item use is cancelled in canInteract. The
 * ride starts when the owner right-clicks a player while holding the gadget item: an invisible
 * armor stand seat is stacked on that player, and the owner on the seat. The seat is removed when
 * anything leaves it, when whoever sits on it quits, on unequip, or when the carried player
 * left-clicks to launch the owner off. A new ride first removes any earlier seat.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.spigotmc.event.entity.EntityDismountEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityMarker;

public class RideGadget extends AbstractGadget {

    // Use for attaching the player to the entity
    private Entity rider;


    public RideGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type);
    }

    @Override
    protected boolean canInteract(PlayerInteractEvent event) {
        // Cancels every normal use and returns false, so the gadget never acts through the regular
        // click path.
        event.setCancelled(true);
        return false;
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
    }

    @Override
    public void onUpdate() {
    }

    @Override
    protected void onGadgetUnequip() {
        if (rider != null) {
            removeRider();
        }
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
    public void onLeftClick(PlayerInteractEvent event) {
        Action action = event.getAction();
        // Only a left click by the player who is carrying the seat counts.
        if ((action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK) && rider != null
                && event.getPlayer().getPassengers().contains(rider)) { // left click

            for (Entity passenger : rider.getPassengers()) {
                if (passenger == owner) { // launch the rider off
                    owner.eject();

                    removeRider();
                    // The owner is thrown with speed 2 along the clicking player's look direction,
                    // and fall damage protection of 8 is set for the landing.
                    owner.setVelocity(event.getPlayer().getLocation().getDirection().multiply(2D));
                    user.setFallDamageProtection(8);
                    event.getPlayer().playSound(event.getPlayer().getLocation(), Sound.ENTITY_WITHER_SHOOT, 0.4F, 1.5F);
                    break;
                }
            }
        }
    }

    @EventHandler
    public void onDismount(EntityDismountEvent event) {
        // getDismounted is the vehicle being left, so this fires when anything leaves the seat.
        if (event.getDismounted() == rider) {
            removeRider();
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        if (rider != null && rider.getPassengers().contains(event.getPlayer())) {
            removeRider();
        }
    }

    @EventHandler
    public void onRightClickPlayer(PlayerInteractEntityEvent event) {
        if (event.getPlayer() != owner) {
            return;
        }

        ItemStack itemStack = owner.getInventory().getItem(owner.getInventory().getHeldItemSlot());
        // The held item must match the gadget's item; right-clicking players with anything else
        // does nothing.
        if (itemStack == null || !itemStack.isSimilar(getItemStack())) {
            return;
        }

        Entity target = event.getRightClicked();
        // Non-player targets, players already carrying something, and clicks while on cooldown are
        // ignored.
        if (target instanceof Player && target.getPassengers().isEmpty() && !user.hasCooldown(cosmeticType)) { // target has no passengers
            // A seat left from riding another player goes first.
            if (rider != null) {
                removeRider();
            }
            // Create ride entity
            rider = plugin.getNMSEntityManager().getEntitySpawner()
                    .spawn(target.getLocation(), ArmorStand.class, entity -> {
                        entity.setSmall(true);
                        entity.setVisible(false);
                        entity.setGravity(false);
                        entity.setCollidable(false);

                        EntityMarker.mark(entity);
                    });

            // Player -> seat -> current player
            target.addPassenger(rider);
            rider.addPassenger(owner);

            event.getPlayer().playSound(event.getPlayer().getLocation(), Sound.ENTITY_HORSE_ARMOR, 0.5F, 1.2F);
            performInteraction(null);
        }
    }

    private void removeRider() {
        // Callers check that rider is not null first; it is then cleared so later event handlers
        // no longer match the removed entity.
        rider.remove();
        rider = null;
    }
}
