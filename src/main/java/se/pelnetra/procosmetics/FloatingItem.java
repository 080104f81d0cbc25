package se.pelnetra.procosmetics;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;

/**
 * An item floating at a location, worn by an invisible packet armour stand that only its viewer
 * sees.
 */
public class FloatingItem {

    private final Location location;
    private AbstractNMSEntity entity;

    public FloatingItem(Location location) {
        this.location = location;
    }

    /**
     * Shows the item to the player. The stand is lowered so that its head, which wears the item,
     * sits at the location.
     */
    public void spawn(Player player, ItemStack item, boolean small) {
        entity = ProCosmetics.getPlugin().getNMSEntityManager().createEntity(location.getWorld(), NMSEntityType.ARMOR_STAND);
        entity.setPositionRotation(location.clone().subtract(0, small ? 0.8 : 1.6, 0));
        entity.setInvisible(true);
        entity.setArmorStandSmall(small);
        entity.setHelmet(item);
        entity.spawn(player);
    }

    public void setItem(ItemStack item) {
        entity.setHelmet(item);
        entity.sendEntityEquipmentPacket();
    }

    public void remove(Player player) {
        entity.despawn(player);
    }

    public Location getLocation() {
        return location;
    }
}
