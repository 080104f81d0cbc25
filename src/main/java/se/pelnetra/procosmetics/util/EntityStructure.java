/*
 * Shows a structure with armor stands instead of blocks: each part creates one invisible stand at
 * its location, wearing the part's material as a helmet, and keeps it in a list; remove despawns
 * every stand in that list and empties it.
 */
package se.pelnetra.procosmetics.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.gadget.StructureGadget;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;

/**
 * A structure of invisible packet armor stands, each wearing its part's material. Removing it
 * despawns them.
 */
public class EntityStructure extends StructureGadget.Structure {

    private final List<AbstractNMSEntity> entities = new ArrayList<>();

    public EntityStructure(String[] parts) {
        super(parts);
    }

    @Override
    protected void place(Location location, String[] part) {
        // The entity manager is reached through the static plugin instance, so the plugin must be
        // loaded before any part is placed.
        AbstractNMSEntity armorStand = ProCosmetics.getPlugin().getNMSEntityManager().createEntity(location.getWorld(), NMSEntityType.ARMOR_STAND);
        armorStand.setInvisible(true);
        // part[3] is read as a Material name as in BlockStructure; an unknown name throws
        // IllegalArgumentException before the stand is spawned or added to the list.
        armorStand.setHelmet(new ItemStack(Material.valueOf(part[3])));
        // The position and rotation are set before spawn, so the stand first appears at the part's
        // location.
        armorStand.setPositionRotation(location);
        armorStand.spawn();
        entities.add(armorStand);
    }

    /**
     * @return the placed armor stands
     */
    public List<AbstractNMSEntity> getEntities() {
        // The live list is returned, so callers see later additions and the clearing done by
        // remove.
        return entities;
    }

    @Override
    public void remove() {
        for (AbstractNMSEntity entity : entities) {
            entity.despawn();
        }
        // After clearing, a second remove does nothing, and a later place starts a fresh list.
        entities.clear();
    }
}
