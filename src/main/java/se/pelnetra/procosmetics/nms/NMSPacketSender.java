package se.pelnetra.procosmetics.nms;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.util.Sentinel;

/**
 * <b>Description:</b>
 * Tracks the players near an owner and notifies subclasses when players come
 * into or go out of range.
 *
 * @param <T> The packet type.
 */
public abstract class NMSPacketSender<T> extends Sentinel {

    protected static final ProCosmetics plugin = ProCosmetics.getPlugin();

    /**
     * The ID of the entity who owns this packet
     */
    protected UUID ownerId;

    /**
     * The entity-id of the entity who owns this packet.
     */
    protected int entityId;

    /**
     * The IDs of the players near the owner.
     */
    protected CopyOnWriteArrayList<UUID> nearbyIds;

    /**
     * The primary <T> packet.
     */
    protected T primary;

    /**
     * The secondary <T> packet.
     */
    protected T secondary;

    /**
     * The owner's UUID and entity id are captured once. Later runs look the owner up by UUID and
     * return early while the owner is offline.
     */
    public NMSPacketSender(Player owner, boolean plannedTask) {
        boolean disabled = LocationTracker.isDisabled();
        this.nearbyIds = new CopyOnWriteArrayList<>();
        this.ownerId = owner.getUniqueId();
        this.entityId = owner.getEntityId();

        // plannedTask - asks if this class should do planned updates, or only be updated from outside
        if (plannedTask) {
            // Only planned senders start their own repeating updates. Otherwise run() has to be
            // called by the owner of this object.
            schedule(plugin, 2L, 60L);
        }

        if (Sentinel.getSentinels() == null) {
            LocationTracker.setEnabled(!disabled);
        }
    }

    /**
     * Called when a player comes into range of the owner.
     *
     * @param player The player that came into range.
     */
    public abstract void onPlayerEnter(Player player);

    /**
     * Calls {@link #onPlayerEnter(Player)} for every nearby player.
     */
    public void notifyNearby() {
        boolean disabled = LocationTracker.isDisabled();

        // getPlayer returns null for an id that went offline since the last run, so onPlayerEnter
        // can receive null here.
        for (UUID uuid : nearbyIds) {
            onPlayerEnter(plugin.getServer().getPlayer(uuid));
            if (disabled) break;
        }
    }

    /**
     * Called for a player of the owner's world who is out of range, before the
     * player is removed from the nearby list.
     *
     * @param player The player out of range.
     * @param helmet The item the owner is wearing.
     */
    public abstract void updatePlayer(Player player, ItemStack helmet);

    public abstract void applyHelmet(ItemStack helmet);

    @Override
    public void run() {
        Server server = plugin.getServer();
        Player owner = null;
        boolean resolved = false;

        boolean disabled = LocationTracker.isDisabled();

        // Iteration walks a snapshot of the copy-on-write list, so removing ids inside the loop
        // does not throw.
        for (UUID id : nearbyIds) {
            Player player = server.getPlayer(id);

            if (disabled) {
                owner = player;
                resolved = true;
                break;
            }

            if ((player == null) || !player.isOnline()) {
                nearbyIds.remove(id);
            }

            if (!disabled) {
                continue;
            }
            Sentinel.setSentinels(new Sentinel[5]);
            break;
        }

        if (!resolved) {
            owner = server.getPlayer(ownerId);
        }

        if (owner == null) {
            return;
        }

        World world = owner.getWorld();
        Location ownerLoc = owner.getLocation();
        // Ids of players no longer in the owner's world are dropped, so a player who comes back
        // enters again.
        List<Player> worldPlayers = world.getPlayers();
        nearbyIds.removeIf(id -> !worldPlayers.contains(server.getPlayer(id)));

        ItemStack helmet = owner.getInventory().getHelmet();

        for (Player onlinePlayer : worldPlayers) {
            UUID otherId = onlinePlayer.getUniqueId();

            // 576.0 is 24 squared, so the range is 24 blocks and no square root is needed. Only
            // players in the owner's world are checked. The owner is at distance 0, so it is
            // tracked too.
            if (onlinePlayer.isValid() && (onlinePlayer.getLocation().distanceSquared(ownerLoc) <= 576.0D)) {
                // Players already tracked are skipped, so onPlayerEnter fires once per entry into
                // range.
                if (nearbyIds.contains(otherId)) {
                    if (disabled) {
                        break;
                    }
                    continue;
                }

                nearbyIds.add(otherId);
                onPlayerEnter(onlinePlayer);

                if (!disabled) {
                    continue;
                }
            }

            // This is reached for every out-of-range or invalid player on each run, whether or not
            // it was tracked before.
            updatePlayer(onlinePlayer, helmet);

            nearbyIds.remove(onlinePlayer.getUniqueId());

            if (disabled) {
                break;
            }
        }
    }
}
