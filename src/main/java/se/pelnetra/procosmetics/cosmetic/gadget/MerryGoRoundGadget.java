/*
 * Places a block structure centered on the player's block and rings it with up to seven sets, each
 * a saddled horse, an invisible gravity-free armor stand and an invisible bat 6 blocks above
 * leashed to the horse; players within 6 blocks are teleported beside it. Each update moves every
 * set around a circle of radius 4.4 by the current rotation, bobbing height with a sine wave,
 * while speed ramps toward a cap and the particle color advances. Sets are kept per gadget in
 * entitySets and across gadgets in activeGadgets; the unequip scheduled after the duration
 * despawns them, and a quit handler ejects riders.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.BlockStructure;
import se.pelnetra.procosmetics.util.RandomColor;
import se.pelnetra.procosmetics.util.TrigTable;
import se.pelnetra.procosmetics.util.VectorUtil;
import se.pelnetra.procosmetics.util.EntityMarker;

public class MerryGoRoundGadget extends StructureGadget<BlockStructure> {

    /**
     * Shared by every instance; the copy-on-write list lets it be iterated while others add or
     * remove entries without a ConcurrentModificationException.
     */
    public static final List<EntityTrio> activeGadgets = new CopyOnWriteArrayList<>();

    /**
     * This gadget's sets in spawn order; index i sits at angle i * ANGLE_STEP + rotation.
     */
    private final List<EntityTrio> entitySets;
    private final RandomColor colorCycle;
    private static final ItemStack saddleItem = new ItemStack(Material.SADDLE);
    /**
     * Colors are handed out by set index modulo the number of colors.
     */
    private static final List<Horse.Color> horseColors = List.of(Horse.Color.values());

    private Location center;
    /**
     * Degree offset added to every set's angle; speed is degrees added per update.
     */
    private float rotation;
    private float speed;

    private static final int HORSE_COUNT = 7;
    private static final double RADIUS = 4.4;
    /**
     * 360 / 7 is about 51.43 degrees between neighbouring horses.
     */
    private static final double ANGLE_STEP = 360D / HORSE_COUNT;
    private static final double BAT_HEIGHT = 6.0;
    private static final float MAX_SPEED = 4.0F;
    /**
     * From 0, speed reaches the 4.0 cap after 200 updates of 0.02.
     */
    private static final float SPEED_INCREMENT = 0.02F;

    public MerryGoRoundGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type, new BlockStructure(type.getStructureData()));
        this.entitySets = new ArrayList<>();
        this.colorCycle = new RandomColor();
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        String key = EntityTrio.getKey();

        // Snapping to the block corner and adding 0.5 centers on the block, e.g. player at (10.7,
        // 64, -3.2) gives center (10.5, 64, -3.5).
        Location blockLocation = this.player.getLocation().getBlock().getLocation();
        this.center = blockLocation.clone().add(0.5, 0.0, 0.5);

        World world = this.player.getWorld();
        // Each placement starts at rest and speeds up again.
        this.speed = 0;

        // Position structure
        this.structure.place(this.center);

        // Spawn summoners
        for (int i = 0; i < HORSE_COUNT; i++) {
            // Starting spots only; onUpdate places every set at its proper angle on its first run.
            Location summonerLocation = getPositionAt(i);
            // The bat spot is cloned before Y is overwritten, so it stays BAT_HEIGHT above the
            // circle point.
            Location batLocation = summonerLocation.clone().add(0.0, BAT_HEIGHT, 0.0);
            summonerLocation.setY(getHeightAt(i));

            // Invisible armor stand
            ArmorStand stand = this.plugin.getNMSEntityManager().getEntitySpawner().spawn(summonerLocation, ArmorStand.class, armorStand -> {
                armorStand.setGravity(false);
                armorStand.setVisible(false);

                EntityMarker.mark(armorStand);
            });

            // Wrapped so the stand can be moved and read through the same interface as the horse
            // and bat.
            AbstractNMSEntity summoner = this.plugin.getNMSEntityManager().wrap(stand);

            // Horse transport
            AbstractNMSEntity entityHorse = this.plugin.getNMSEntityManager().createEntity(world, NMSEntityType.HORSE);
            Horse horse = (Horse) entityHorse.getBukkitEntity();
            horse.getInventory().setSaddle(saddleItem);

            Horse.Color horseColor = horseColors.get(i % horseColors.size());
            horse.setColor(horseColor);
            entityHorse.setPositionRotation(summonerLocation);
            entityHorse.spawn();

            // Invisible bat leashed to the horse
            AbstractNMSEntity bat = this.plugin.getNMSEntityManager().createEntity(world, NMSEntityType.BAT);
            bat.setPositionRotation(batLocation);
            // Leashing the bat above to the horse below draws a lead between them.
            bat.setLeashHolder(entityHorse.getBukkitEntity());
            bat.setInvisible(true);
            bat.spawn();

            // Order matters: first is the horse, second the stand, third the bat, and onUpdate,
            // unequip and the quit handler read them by that position.
            EntityTrio entitySet = new EntityTrio(entityHorse, summoner, bat);
            this.entitySets.add(entitySet);

            if (key == null) {
                break;
            }
            MerryGoRoundGadget.activeGadgets.add(entitySet);
        }

        // Scan for nearby players
        List<Player> players = VectorUtil.getNearbyPlayers(this.center, 6);

        if (!players.isEmpty()) {
            // 4.5 along x and 1.5 up from the center, facing the way the activating player looks.
            Location teleportPos = this.center.clone().add(4.5, 1.5, 0);
            teleportPos.setDirection(this.player.getLocation().getDirection());

            // Teleport every player in the area
            for (Player player : players) {
                player.teleport(teleportPos);

                if (key == null) {
                    return;
                }
            }
        }

        // Unsummon gadget after duration is over
        this.plugin.getServer().getScheduler().runTaskLater(this.plugin, this::onGadgetUnequip, this.type.getDurationInTicks());
    }

    @Override
    public void onUpdate() {
        String key = EntityTrio.getKey();

        if (this.center == null) {
            return;
        }

        for (int i = 0; i < this.entitySets.size(); i++) {
            EntityTrio entitySet = this.entitySets.get(i);
            AbstractNMSEntity horse = entitySet.first();
            AbstractNMSEntity summoner = entitySet.second();
            AbstractNMSEntity bat = entitySet.third();
            // e.g. i = 2 with rotation 10 gives 2 * 51.43 + 10 = 112.86 degrees, about 1.97
            // radians.
            float angle = TrigTable.toRadians(ANGLE_STEP * i + this.rotation);

            // Position summoners
            Location location = getPositionAt(angle);
            // One Location is reused down the loop: the bat gets a clone raised 6, then Y is set
            // for the horse, lowered 0.3 for the stand, and raised 1 for the particles, so the
            // order of these steps fixes each entity's height.
            bat.sendPositionRotationPacket(location.clone().add(0.0, BAT_HEIGHT, 0.0));

            location.setY(getHeightAt(angle));
            horse.sendPositionRotationPacket(location);

            // Place the summoner slightly lower than the horse
            location.setY(location.getY() - 0.3);
            // The stand is moved with setPositionRotation, while horse and bat use
            // sendPositionRotationPacket.
            summoner.setPositionRotation(location);
            location.getWorld().spawnParticle(Particle.REDSTONE, location.add(0, 1, 0), 5, 0, 0, 0, 0, new Particle.DustOptions(Color.fromRGB(this.colorCycle.getRed(), this.colorCycle.getGreen(), this.colorCycle.getBlue()), 1));

            if (key == null) {
                break;
            }
        }

        // Speed grows by 0.02 each update until it is at least 4.0.
        if (this.speed < MAX_SPEED) {
            this.speed += SPEED_INCREMENT;
        }

        this.colorCycle.next(); // Advance the color

        // The wrap is checked before speed is added, so rotation can reach 360 + speed, e.g. 358 +
        // 4 = 362, and is set to 0 on the next update.
        if (this.rotation >= 360) {
            this.rotation = 0;
        }

        this.rotation += this.speed;
    }

    /**
     * Returns the point at this angle on the circle of radius 4.4 around center, with VectorUtil's
     * yaw turned back by 90 degrees.
     */
    private Location getPositionAt(float angle) {
        Location location = VectorUtil.getLocationOnCircle(this.center, RADIUS, angle);
        location.setYaw(location.getYaw() - 90);
        return location;
    }

    /**
     * sin(2 * angle) runs from -1 to 1, so heights span center + 1 to center + 3 with two crests
     * per lap, e.g. angle pi/4 gives center + 3.
     */
    private double getHeightAt(float angle) {
        double height = TrigTable.sin(angle * 2);

        return this.center.getY() + height + 2;
    }

    @Override
    public void onGadgetUnequip() {
        String key = EntityTrio.getKey();
        super.onGadgetUnequip();

        // Horse and bat are despawned through their wrappers; the stand, spawned as a Bukkit
        // entity, is removed through Bukkit.
        for (EntityTrio entitySet : this.entitySets) {
            // Remove horse and bat
            entitySet.first().despawn();
            entitySet.third().despawn();

            // Remove summoner
            entitySet.second().getBukkitEntity().remove();

            // Also drops the set from the list shared by all instances.
            MerryGoRoundGadget.activeGadgets.remove(entitySet);

            if (key == null) {
                return;
            }
        }

        // Emptied so the next placement starts without old sets.
        this.entitySets.clear();
    }

    @EventHandler
    public void ejectPlayerOnQuit(PlayerQuitEvent event) {
        String key = EntityTrio.getKey();
        Player player = event.getPlayer();
        Entity vehicle = player.getVehicle();

        if (vehicle instanceof ArmorStand armorStand) {
            for (EntityTrio entitySet : this.entitySets) {
                Entity mount = entitySet.second().getBukkitEntity();

                if (armorStand == mount) {
                    mount.eject();
                    break;
                }

                if (key == null) {
                    break;
                }
            }
        }
    }
}
