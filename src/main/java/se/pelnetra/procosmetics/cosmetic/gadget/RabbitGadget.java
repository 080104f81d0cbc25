/*
 * Builds a swing: the owner sits on an invisible armor stand leashed to two invisible rabbits
 * above a placed structure, and the seat swings back and forth. onInteract places the structure,
 * spawns the seat and rabbits, and schedules unequip after the gadget's duration. onUpdate moves
 * the seat each tick; the swing grows while someone sits and shrinks when the seat is empty.
 * onSeatInteract lets any player take an empty seat.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityMarker;
import se.pelnetra.procosmetics.util.EntityStructure;
import se.pelnetra.procosmetics.util.LocationUtil;
import se.pelnetra.procosmetics.util.TrigTable;
import se.pelnetra.procosmetics.util.VectorUtil;

public class RabbitGadget extends StructureGadget<EntityStructure> {

    private static final ItemStack slabItem = new ItemStack(Material.SPRUCE_SLAB);
    /**
     * Change in progress per update, so going from 0 to 1 takes 100 updates.
     */
    private static final double STEP = 0.01D;

    private Location location;
    /**
     * Rotation returned by structure.place, applied to every offset so the rabbits and the swing
     * follow the structure's orientation.
     */
    private double angle;

    private AbstractNMSEntity armorStand;

    private int tick;
    /**
     * Swing scale between 0 and 1; at 0 the seat hangs still, one block below the centre.
     */
    private double progress;

    private final List<AbstractNMSEntity> rabbits = new ArrayList<>();

    public RabbitGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type, new EntityStructure(type.getStructureData()));
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        location = LocationUtil.centerOnBlock(owner.getLocation());
        angle = structure.place(location);

        ArmorStand entity = plugin.getNMSEntityManager().getEntitySpawner()
                .spawn(location, ArmorStand.class, stand -> {
                    stand.getEquipment().setHelmet(slabItem);
                    stand.setBasePlate(false);
                    stand.setVisible(false);
                    stand.setGravity(false);

                    // Assigned inside the spawn callback, so armorStand is set before the rabbits
                    // below are leashed to it.
                    armorStand = plugin.getNMSEntityManager().wrap(stand);
                    armorStand.setNoClip(true);

                    EntityMarker.mark(stand);
                });
        entity.addPassenger(owner);

        // Spawn rabbit entities
        for (int i = 0; i < 2; i++) {
            // Offsets of -0.8 for i = 0 and 0.8 for i = 1 put the rabbits on either side of the
            // seat, four blocks above the centre.
            Vector vector = new Vector(-0.8D + (1.6D * i), 4.0D, 0.0D);
            vector = VectorUtil.rotateAroundY(vector, angle);

            Location spawnLocation = location.clone().add(vector);
            AbstractNMSEntity rabbit = plugin.getNMSEntityManager().createEntity(location.getWorld(), NMSEntityType.RABBIT);
            rabbit.setPositionRotation(spawnLocation);
            rabbit.setInvisible(true);
            rabbit.setLeashHolder(armorStand.getBukkitEntity());
            rabbit.spawn();

            rabbits.add(rabbit);
        }

        plugin.getServer().getScheduler().runTaskLater(plugin, this::onGadgetUnequip, cosmeticType.getDurationInTicks());
    }

    @Override
    public void onUpdate() {
        if (armorStand == null) {
            return;
        }

        // Ease the swing out without riders and in with riders
        if (armorStand.getBukkitEntity().getPassengers().isEmpty()) {
            if (progress > 0D) {
                progress -= STEP;
            }
        } else {
            if (progress < 1D) {
                progress += STEP;
            }
        }

        // Animation
        float alpha = TrigTable.toRadians(tick * 8F);
        float cos = TrigTable.cos(alpha);
        double x = 3D * progress * TrigTable.sin(alpha);
        // Worked case with progress 1: at alpha 0 the seat is at x 0, y -1; at 90 degrees it is at
        // x 3, y 1.5, the top of the arc.
        double y = (2.5F - (2.5F * Math.abs(cos))) * progress - 1D;

        Vector vector = new Vector(0.0D, y, x);
        vector = VectorUtil.rotateAroundY(vector, angle);
        armorStand.setPositionRotation(location.clone().add(vector));
        // The seat tilts with its sideways offset: x 3 gives 0.3 radians, about 17 degrees.
        armorStand.setHeadPose((float) Math.toDegrees(x * 0.1D), 0F, 0F);
        tick++;
    }

    @Override
    protected void onGadgetUnequip() {
        super.onGadgetUnequip();
        // Reset so the next use eases in from a still swing.
        progress = 0;

        if (armorStand != null) {
            armorStand.getBukkitEntity().remove();
            armorStand = null;
        }

        for (AbstractNMSEntity rabbit : rabbits) {
            rabbit.despawn();
        }

        rabbits.clear();
    }

    @EventHandler
    public void onSeatInteract(PlayerInteractAtEntityEvent event) {
        if (armorStand == null) {
            return;
        }

        Entity entity = armorStand.getBukkitEntity();
        // Only this gadget's own seat can be taken, and only while nobody sits in it.
        if (event.getRightClicked() != entity || !entity.getPassengers().isEmpty()) {
            return;
        }

        entity.addPassenger(event.getPlayer());
    }
}
