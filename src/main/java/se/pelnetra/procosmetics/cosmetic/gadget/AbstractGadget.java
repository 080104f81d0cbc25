package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.Updatable;
import se.pelnetra.procosmetics.user.User;

/**
 * A gadget: an item in the hotbar that is used with a right-click. While equipped it listens to
 * events and {@link #onUpdate()} runs every tick.
 */
public abstract class AbstractGadget extends AbstractCosmetic<GadgetType> implements Listener, Updatable {

    /**
     * The hotbar slot that holds the gadget item.
     */
    static final int GADGET_SLOT = 4;

    /**
     * The same as {@link #player} and {@link #cosmeticType}.
     */
    protected final Player owner;
    protected final GadgetType type;

    private boolean asynchronousUpdate;
    private BukkitTask asynchronousTask;

    protected AbstractGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type, CosmeticCategory.GADGETS);
        this.owner = player;
        this.type = type;
    }

    /**
     * One use of the gadget. The event is null when the use does not come from a click.
     */
    protected abstract void onInteract(PlayerInteractEvent event);

    /**
     * Tears down whatever the gadget placed or spawned.
     */
    protected abstract void onGadgetUnequip();

    /**
     * @return whether the owner must stand on the ground to use the gadget
     */
    protected abstract boolean checkOnGround();

    /**
     * @return false when there is no room to use the gadget here
     */
    protected abstract boolean isEnoughSpace();

    /**
     * @return whether a teleport of the owner unequips the gadget
     */
    public abstract boolean unequipOnTeleport();

    /**
     * Whether a click made with the gadget item in hand is a use: by default a right-click, whose
     * normal use of the item is cancelled.
     */
    protected boolean canInteract(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return false;
        }
        event.setCancelled(true);
        return true;
    }

    /**
     * Uses the gadget unless it is cooling down, the owner must be but is not on the ground, or there
     * is not enough space. A use starts the cooldown and takes one ammo of a type that has ammo.
     */
    protected void performInteraction(PlayerInteractEvent event) {
        if (user.hasCooldown(type) || checkOnGround() && !player.isOnGround() || !isEnoughSpace()) {
            return;
        }
        user.setCooldown(type, type.getCooldown());
        if (type.getAmmo() > 0) {
            user.addAmmo(type, -1);
        }
        onInteract(event);
    }

    /**
     * Runs {@link #onUpdate()} off the main thread; set before the gadget is equipped.
     */
    protected void setAsynchronousUpdate(boolean asynchronousUpdate) {
        this.asynchronousUpdate = asynchronousUpdate;
    }

    public ItemStack getItemStack() {
        return type.getItemStack();
    }

    @Override
    protected void onEquip() {
        if (type.getAmmo() > 0 && !user.hasAmmo(type)) {
            user.addAmmo(type, type.getAmmo());
        }
        player.getInventory().setItem(GADGET_SLOT, getItemStack());
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        if (asynchronousUpdate) {
            asynchronousTask = plugin.getServer().getScheduler().runTaskTimerAsynchronously(plugin, this, 1L, 1L);
        } else {
            schedule(plugin, 1L, 1L);
        }
    }

    @Override
    protected void onUnequip() {
        onGadgetUnequip();
        HandlerList.unregisterAll(this);
        if (asynchronousTask != null) {
            asynchronousTask.cancel();
            asynchronousTask = null;
        }
        player.getInventory().setItem(GADGET_SLOT, null);
    }

    @EventHandler
    public void onGadgetClick(PlayerInteractEvent event) {
        if (event.getPlayer() == player && getItemStack().isSimilar(event.getItem()) && canInteract(event)) {
            performInteraction(event);
        }
    }

    @EventHandler
    public void onOwnerTeleport(PlayerTeleportEvent event) {
        if (event.getPlayer() == player && unequipOnTeleport()) {
            unequip(true);
        }
    }
}
