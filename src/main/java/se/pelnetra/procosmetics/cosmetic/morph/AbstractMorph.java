package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.Updatable;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.user.User;

/**
 * Disguises the player as a packet-only entity of the morph type: the other players of the world see the entity
 * in place of the player, and the owner sees it only with self-view on.
 */
public abstract class AbstractMorph extends AbstractCosmetic<MorphType> implements Listener, Updatable {

    protected final Location location;
    protected AbstractNMSEntity nmsEntity;
    private long cooldownEnd;
    private ItemStack heldItem;

    protected AbstractMorph(ProCosmetics plugin, User user, MorphType type) {
        super(plugin, user, type, CosmeticCategory.MORPHS);
        location = player.getLocation();
    }

    @Override
    protected void onEquip() {
        player.getLocation(location);
        nmsEntity = plugin.getNMSEntityManager().createEntity(player.getWorld(), cosmeticType.getEntityType());
        heldItem = null;
        nmsEntity.setPositionRotation(location);
        onMorph();

        showToWorld();
        if (user.hasSelfViewMorph()) {
            nmsEntity.removeMorphCollision(player);
            nmsEntity.spawn(player);
        }
        Bukkit.getPluginManager().registerEvents(this, plugin);
        schedule(plugin, 0L, 1L);
    }

    @Override
    protected void onUnequip() {
        onUnmorph();
        HandlerList.unregisterAll(this);
        nmsEntity.despawn();
        if (user.hasSelfViewMorph()) {
            nmsEntity.addMorphCollision(player);
        }
        for (Player other : plugin.getServer().getOnlinePlayers()) {
            other.showPlayer(plugin, player);
        }
    }

    /**
     * Shows the entity in place of the player to the players of the player's world, also to those
     * who came there later, and takes it from those who left.
     */
    private void showToWorld() {
        for (Player other : nmsEntity.updateViewers(player.getWorld(), player)) {
            other.hidePlayer(plugin, player);
        }
    }

    @Override
    public void run() {
        player.getLocation(location);
        showToWorld();
        updateEntityPosition();

        if (hasItemHoldAnimation()) {
            ItemStack item = player.getInventory().getItemInMainHand();
            if (!item.equals(heldItem)) {
                heldItem = item.clone();
                nmsEntity.setMainHand(item);
                nmsEntity.sendEntityEquipmentPacket();
            }
        }
        onUpdate();
    }

    @EventHandler
    public void onArmSwing(PlayerInteractEvent event) {
        if (event.getPlayer() == player && hasAttackAnimation()
                && (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK)) {
            nmsEntity.sendEntityAnimationPacket();
        }
    }

    /**
     * Moves the entity to the player.
     */
    protected void updateEntityPosition() {
        nmsEntity.sendPositionRotationPacket(location);
    }

    protected boolean canPerformAbility() {
        return System.currentTimeMillis() >= cooldownEnd;
    }

    protected void addCooldown(int seconds) {
        cooldownEnd = System.currentTimeMillis() + seconds * 1000L;
    }

    public AbstractNMSEntity getNmsEntity() {
        return nmsEntity;
    }

    /**
     * Runs once the entity is made, before it is shown.
     */
    protected abstract void onMorph();

    protected abstract void onUnmorph();

    protected abstract boolean hasAttackAnimation();

    protected abstract boolean hasItemHoldAnimation();
}
