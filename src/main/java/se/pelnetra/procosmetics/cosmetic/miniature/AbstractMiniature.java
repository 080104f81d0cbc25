package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.Updatable;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;

/**
 * A small armour stand with arms, shown to the players of the world, that walks beside its owner.
 */
public abstract class AbstractMiniature extends AbstractCosmetic<MiniatureType> implements Updatable {

    private static final double SIDE_DISTANCE = 0.8;

    protected AbstractNMSEntity nmsEntity;
    /**
     * 0 on the first update, one more on each later one.
     */
    protected int tick;

    protected AbstractMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type, CosmeticCategory.MINIATURES);
    }

    @Override
    protected void onEquip() {
        nmsEntity = plugin.getNMSEntityManager().createEntity(player.getWorld(), NMSEntityType.ARMOR_STAND);
        nmsEntity.setArmorStandSmall(true);
        nmsEntity.setArmorStandArms(true);
        nmsEntity.setPositionRotation(besideOwner());
        setEntityEquipment();
        nmsEntity.updateViewers(player.getWorld(), null);
        tick = 0;
        schedule(plugin, 0L, 1L);
    }

    @Override
    protected void onUnequip() {
        nmsEntity.despawn();
    }

    @Override
    public void run() {
        nmsEntity.updateViewers(player.getWorld(), null);
        nmsEntity.sendPositionRotationPacket(besideOwner());
        onUpdate();
        tick++;
    }

    /**
     * The owner's location moved to their right-hand side.
     */
    private Location besideOwner() {
        Location location = player.getLocation();
        double yaw = Math.toRadians(location.getYaw());
        return location.add(-Math.cos(yaw) * SIDE_DISTANCE, 0, -Math.sin(yaw) * SIDE_DISTANCE);
    }

    /**
     * Dresses the entity; runs before it is shown.
     */
    protected abstract void setEntityEquipment();
}
