package se.pelnetra.procosmetics.nms;

import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.util.Sentinel;

/**
 * <b>Description:</b>
 * Tracks the players entering and leaving the range of a location.
 */
public abstract class LocationTracker extends Sentinel {

    // shared reference of plugin
    protected static final ProCosmetics plugin = ProCosmetics.getPlugin();

    /**
     * The delay before the first scheduled update, in ticks.
     */
    private static final long initialDelay = 5L;

    /**
     * The time between scheduled updates, in ticks.
     */
    private static final long period = 20L;

    /**
     * The squared range within which players are tracked.
     */
    private static final int viewRangeSquared = 24 * 24;

    // points to the location you want players near
    protected Location location;
    // all players near 'location'
    protected final CopyOnWriteArrayList<Player> players;
    // all players to be ignored
    protected final CopyOnWriteArrayList<UUID> ignoredIds;

    /**
     * A global switch read by all trackers and packet senders. The static initializer below sets
     * it to true.
     */
    private static boolean enabled;

    {
        this.players = new CopyOnWriteArrayList();
        this.ignoredIds = new CopyOnWriteArrayList();
    }

    /**
     * Runs an update immediately, then schedules repeating updates.
     */
    public void refresh() {
        // Running once immediately handles players already in range without waiting for the first
        // scheduled update.
        run();
        scheduleUpdates();
    }

    public void setLocation(Location newLoc) {
        // Clearing first fires onPlayerLeave for players tracked around the old location before it
        // changes.
        removeAll();
        this.location = newLoc;
        refresh();
    }

    /**
     * Stops the updates and removes all tracked players.
     */
    public void removeAll() {
        // Updates are cancelled first so a scheduled run cannot call onPlayerEnter while the list
        // is being cleared.
        reset();
        players.forEach(this::onPlayerLeave);
        players.clear();
    }

    public boolean isActive() {
        return isScheduled();
    }

    public void scheduleUpdates() {
        schedule(plugin, initialDelay, period);
    }

    public void reset() {
        cancelTask();
    }

    // called when a player enters the range of this location
    public abstract void onPlayerEnter(Player player);

    // called when a player leaves the range of this location
    public abstract void onPlayerLeave(Player player);

    public void clearLater(int delayTicks) {
        // delayTicks is in server ticks. The later removeAll also stops the repeating updates.
        plugin.getServer().getScheduler().runTaskLater(plugin, this::removeAll, delayTicks);
    }

    @Override
    public void run() {
        boolean disabled = LocationTracker.isDisabled();
        if (location == null) {
            return;
        }
        // Offline players are dropped before the scan, so they never get onPlayerLeave from run().
        players.removeIf(player -> !player.isOnline());
        UUID id;
        World world = location.getWorld();
        for (Player player : plugin.getServer().getOnlinePlayers()) {
            Location otherLoc = player.getLocation();
            // The world check must come before distanceSquared, which throws for locations in
            // different worlds.
            if (player.isValid() && world == otherLoc.getWorld()
                && otherLoc.distanceSquared(location) <= (double) viewRangeSquared) {
                id = player.getUniqueId();
                // run() never adds to players. An in-range player gets onPlayerEnter on every run
                // unless onPlayerEnter adds it to the list.
                if (!players.contains(player) && !ignoredIds.contains(id)) {
                    onPlayerEnter(player);
                }
                if (!disabled) {
                    continue;
                }
            }
            // run() does not remove the player from the list; that is left to onPlayerLeave.
            if (players.contains(player)) {
                onPlayerLeave(player);
            }
            if (disabled) {
                break;
            }
        }
    }

    public void ignorePlayer(Player player) {
        // Ignoring only blocks onPlayerEnter. An ignored player who is already tracked still gets
        // onPlayerLeave.
        ignoredIds.add(player.getUniqueId());
    }

    public void unignorePlayer(Player player) {
        ignoredIds.remove(player.getUniqueId());
    }

    /**
     * Returns the live list, so changes to it change what is tracked.
     */
    public CopyOnWriteArrayList<Player> getPlayers() {
        return players;
    }

    public CopyOnWriteArrayList<UUID> getIgnoredIds() {
        return ignoredIds;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Copies the tracked location into loc and returns the same object. Null comes back as null,
     * and location must not be null.
     */
    public Location applyLocation(Location loc) {
        if (loc == null) {
            return loc;
        }
        loc.setWorld(location.getWorld());
        loc.setX(location.getX());
        loc.setY(location.getY());
        loc.setZ(location.getZ());
        loc.setYaw(location.getYaw());
        loc.setPitch(location.getPitch());
        return loc;
    }

    // GLOBAL ENABLED DISABLED SWITCH
    static {
        // default to true
        setEnabled(true);
    }

    public static void setEnabled(boolean newState) {
        enabled = newState;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDisabled() {
        return !isEnabled();
    }
}
