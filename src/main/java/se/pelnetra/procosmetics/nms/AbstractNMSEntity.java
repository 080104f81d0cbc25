package se.pelnetra.procosmetics.nms;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import net.minecraft.world.entity.EntityLiving;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.util.ReflectionUtil;

/**
 * <b>Description:</b>
 * An entity of the running server version that players see only through the packets sent to its
 * viewers.
 */
public abstract class AbstractNMSEntity {

    /**
     * The jumping flag of a living entity, read to let a rider jump.
     */
    protected static final Field jumpingField = ReflectionUtil.getDeclaredField(EntityLiving.class, "bn");

    /**
     * The players the entity has been spawned for. A set, so a player is never a viewer twice.
     */
    protected final Collection<Player> viewers = new CopyOnWriteArraySet<>();

    /**
     * The last location set, null until the first setPositionRotation.
     */
    protected Location currentLocation;

    private final World world;

    public AbstractNMSEntity(World world, NMSEntityType entityType) {
        this.world = world;
    }

    /**
     * A falling block of the given block data.
     */
    public AbstractNMSEntity(World world, BlockData blockData) {
        this.world = world;
    }

    /**
     * Wraps an entity that already exists in the world.
     */
    public AbstractNMSEntity(Entity entity) {
        this.world = entity.getWorld();
    }

    /**
     * Spawns the entity for every player in its world.
     */
    public void spawn() {
        for (Player player : world.getPlayers()) {
            spawn(player);
        }
    }

    public void spawn(Player player) {
        sendSpawnPacket(player);
    }

    /**
     * Destroys the entity for every viewer.
     */
    public void despawn() {
        for (Player viewer : viewers) {
            despawn(viewer);
        }
    }

    public void despawn(Player player) {
        sendDestroyPacket(player);
    }

    /**
     * Spawns the entity for the players of the world who are not viewers yet and destroys it for
     * the viewers who left that world or the server; the player left out is never touched.
     *
     * @return the players it was spawned for
     */
    public List<Player> updateViewers(World world, Player except) {
        List<Player> spawned = new ArrayList<>();
        for (Player viewer : viewers) {
            if (viewer != except && (!viewer.isOnline() || viewer.getWorld() != world)) {
                despawn(viewer);
            }
        }
        for (Player player : world.getPlayers()) {
            if (player != except && !viewers.contains(player)) {
                spawn(player);
                spawned.add(player);
            }
        }
        return spawned;
    }

    public void addViewer(Player player) {
        viewers.add(player);
    }

    public void removeViewer(Player player) {
        viewers.remove(player);
    }

    /**
     * Returns the live viewers.
     */
    public Collection<Player> getViewers() {
        return viewers;
    }

    /**
     * The owner stops colliding, so its own morph, which it sees in its place, does not push it.
     */
    public void removeMorphCollision(Player player) {
        player.setCollidable(false);
    }

    public void addMorphCollision(Player player) {
        player.setCollidable(true);
    }

    /**
     * Returns the live location, not a copy: changing it changes currentLocation.
     */
    public Location getLocation() {
        return currentLocation;
    }

    /**
     * Despawns the entity for every viewer after the given number of ticks.
     */
    public void removeAfter(int ticks) {
        Bukkit.getScheduler().runTaskLater(ProCosmetics.getPlugin(), this::despawn, ticks);
    }

    public void sendEntityEquipmentPacket() {
        for (Player viewer : viewers) {
            sendEntityEquipmentPacket(viewer);
        }
    }

    /**
     * The speed of a ridden entity on the ground.
     */
    public float getDefaultRideSpeed() {
        return 0.2F;
    }

    public abstract void sendSpawnPacket(Player player);

    public abstract void sendDestroyPacket(Player player);

    public abstract void sendPacketsToViewers(Object... packets);

    public abstract void sendEntityMetadataPacket(Player player);

    public abstract void sendEntityEquipmentPacket(Player player);

    public abstract void sendPositionRotationPacket(Location location);

    public abstract void sendMetadataPacket();

    public abstract void sendIronGolemAttackAnimationPacket();

    public abstract void sendEntityAnimationPacket();

    public abstract void sendLeashHolderPacket(Player player);

    public abstract void sendVelocityPacket(Player player);

    public abstract void sendVelocityPacket();

    public abstract void sendMountPacket(Player player);

    public abstract void sendHeadRotationPacket();

    public abstract void setMainHand(ItemStack itemStack);

    public abstract void setOffhandHand(ItemStack itemStack);

    public abstract void setHelmet(ItemStack itemStack);

    public abstract void setChestplate(ItemStack itemStack);

    public abstract void setLeggings(ItemStack itemStack);

    public abstract void setBoots(ItemStack itemStack);

    public abstract void setPositionRotation(Location location);

    public abstract void setInvisible(boolean flag);

    public abstract void setLeashHolder(Entity leashHolder);

    public abstract void setBaby(boolean baby);

    public abstract void setZombieBaby(boolean baby);

    public abstract void setArmorStandSmall(boolean flag);

    public abstract void setArmorStandBasePlate(boolean flag);

    public abstract void setArmorStandArms(boolean flag);

    public abstract void setArmorStandMarker(boolean flag);

    public abstract void setGuardianAttackTarget(int id);

    public abstract void setSlimeSize(int size);

    public abstract void setSilent(boolean flag);

    public abstract void setBatSleeping(boolean flag);

    public abstract void setCreeperIgnited(boolean flag);

    public abstract void setCreeperPowered(boolean flag);

    public abstract boolean isCreeperPowered();

    public abstract void setSneaking(boolean flag);

    public abstract void setGravity(boolean flag);

    public abstract void setCustomName(String customName);

    public abstract void setHeadPose(float x, float y, float z);

    public abstract void setBodyPose(float x, float y, float z);

    public abstract void setLeftArmPose(float x, float y, float z);

    public abstract void setRightArmPose(float x, float y, float z);

    public abstract void setLeftLegPose(float x, float y, float z);

    public abstract void setRightLegPose(float x, float y, float z);

    public abstract void setNoClip(boolean noClip);

    public abstract void setNoAI(boolean noAI);

    public abstract void setInvulnerable(boolean flag);

    public abstract void setPersistent(boolean flag);

    public abstract void setDonkeyStanding(boolean flag);

    public abstract void setYaw(float yaw);

    public abstract void setPitch(float pitch);

    public abstract void move(Vector vector);

    public abstract void moveRide(Player player);

    public abstract void setVelocity(double x, double y, double z);

    public abstract void goToLocation(Location location, double speed);

    public abstract void setHurtTicks(int hurtTicks);

    public abstract void setEntityItemStack(ItemStack itemStack);

    public abstract Object getNMSEntity();

    public abstract Entity getBukkitEntity();

    public abstract int getId();

    public abstract void removePathfinder();
}
