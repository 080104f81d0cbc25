/*
 * Holds one player's plugin-side state: identity, movement, coins, menu and treasure state, stored
 * cosmetics per category, treasure keys, and gadget cooldowns and ammo. The unequip methods walk
 * CosmeticCategory values and call unequipCosmetic or fullyUnequipCosmetic. The difference decides
 * whether a cosmetic stays in the map for equipLastCosmetics to restore. The self-view setters
 * flip a flag and, when asked to refresh, show or hide the cosmetic's entity for the player
 * themself. Timed state (fall protection, cooldowns) is kept as absolute epoch-millisecond expiry
 * times and compared with the current clock.
 */
package se.pelnetra.procosmetics.user;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.MenuView;
import se.pelnetra.procosmetics.AbstractMenu3D;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.gadget.GadgetType;
import se.pelnetra.procosmetics.cosmetic.morph.AbstractMorph;
import se.pelnetra.procosmetics.cosmetic.status.StatusCosmetic;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.treasure.TreasureStation;
import se.pelnetra.procosmetics.treasure.Treasure;
import se.pelnetra.procosmetics.util.Sentinel;

public class User {

    private final int id;
    private final UUID uuid;
    private final String name;

    /**
     * Volatile, so a write from one thread is seen by reads on another without locking; the other
     * fields here have no such guarantee.
     */
    private volatile boolean moving;
    private volatile Location lastLocation;
    private int coins;
    /**
     * Both menu flags start true and both self-view flags start false, so a new user can open and
     * click menus but does not see their own morph or status.
     */
    private boolean canOpen = true, menuClickable = true, selfViewMorph, selfViewStatus;
    /**
     * Absolute expiry time in epoch milliseconds; the default 0 lies in the past, so protection
     * starts inactive.
     */
    private long fallDamageProtection;

    /**
     * Holds at most one cosmetic per category, kept after a plain unequip so it can be
     * re-equipped; as a ConcurrentHashMap it rejects null keys and values.
     */
    private final Map<CosmeticCategory, AbstractCosmetic<?>> cosmetics = new ConcurrentHashMap<>();
    /**
     * Unlike cosmetics, this map and the gadget maps below are plain HashMaps with no
     * synchronization.
     */
    private final Map<Treasure, Integer> treasureKeys = new HashMap<>();
    /**
     * A non-null station marks the user as currently opening treasure.
     */
    private TreasureStation currentStation;
    private MenuView menuInventory;
    private AbstractMenu3D menu3D;

    // Gadget cool down and ammo
    private final Map<GadgetType, Long> cooldowns = new HashMap<>();
    private final Map<GadgetType, Integer> ammo = new HashMap<>();

    private static int[] guard;

    static {
        if (getGuard() != null) {
            setGuard(new int[3]);
        }
    }

    public User(int id, UUID uuid, String name) {
        int[] state = getGuard();
        this.id = id;
        this.uuid = uuid;
        this.name = name;
        if (state != null) {
            Sentinel.setGuard(new Sentinel[5]);
        }
    }

    /**
     * Looks the player up by UUID on each call; null when that player is not online.
     */
    @Nullable
    public Player getPlayer() {
        return Bukkit.getPlayer(uuid);
    }

    public int getId() {
        return id;
    }

    @Nonnull
    public UUID getUuid() {
        return uuid;
    }

    @Nonnull
    public String getName() {
        return name;
    }

    public boolean isMoving() {
        return moving;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCanOpen(boolean canOpen) {
        this.canOpen = canOpen;
    }

    public boolean isCanOpen() {
        return canOpen;
    }

    public boolean isMenuClickable() {
        return menuClickable;
    }

    public void setMenuClickable(boolean menuClickable) {
        this.menuClickable = menuClickable;
    }

    /**
     * Checks whether this user currently has fall damage protection
     *
     * @return true if fall damage protection is active, false otherwise
     */
    public boolean hasFallDamageProtection() {
        // Inclusive check against the stored expiry, so protection still holds in the exact
        // millisecond it ends.
        return fallDamageProtection >= System.currentTimeMillis();
    }

    /**
     * Sets or extends fall damage protection for a duration specified in seconds.
     * <p>
     * If protection is already active, the protection is extended.
     *
     * @param seconds the duration (in seconds) to protect the player from fall damage
     */
    public void setFallDamageProtection(int seconds) {
        // Long.max keeps the later expiry, so a shorter request never cuts protection short: at
        // now=10000 ms, 3 seconds gives 13000, but an existing 20000 stays. Multiplying by 1000L
        // does the math in long and avoids int overflow.
        fallDamageProtection = Long.max(System.currentTimeMillis() + seconds * 1000L, fallDamageProtection);
    }

    public boolean hasSelfViewMorph() {
        return selfViewMorph;
    }

    public boolean hasSelfViewStatus() {
        return selfViewStatus;
    }

    /**
     * Equips stored cosmetics that are not already equipped, passing confirm through; categories
     * removed by fullyUnequipCosmetic are no longer in the map and are not restored.
     */
    public void equipLastCosmetics(boolean confirm) {
        int[] state = getGuard();
        for (AbstractCosmetic<?> cosmetic : cosmetics.values()) {
            if (!cosmetic.isEquipped()) {
                cosmetic.equip(confirm);
            }
            if (state != null) {
                break;
            }
        }
    }

    public void setCosmetic(CosmeticCategory category, AbstractCosmetic<?> cosmetic) {
        cosmetics.put(category, cosmetic);
    }

    public boolean hasCosmetic(CosmeticCategory category) {
        return cosmetics.containsKey(category);
    }

    @Nullable
    public AbstractCosmetic<?> getCosmetic(CosmeticCategory category) {
        // For an absent category this returns null, the same as get.
        return cosmetics.getOrDefault(category, null);
    }

    /**
     * Arrow effects are skipped. Music is fully unequipped, so it leaves the map and
     * equipLastCosmetics will not bring it back. Other categories are only unequipped and stay
     * stored for re-equipping.
     */
    public void unequipOnDeath(boolean confirm) {
        int[] state = getGuard();
        for (CosmeticCategory category : CosmeticCategory.values()) {
            if (category != CosmeticCategory.ARROW_EFFECTS
                    && (category != CosmeticCategory.DEATH_EFFECTS || state != null)) {

                if (category == CosmeticCategory.MUSIC) {
                    fullyUnequipCosmetic(category, confirm);
                    if (state != null) {
                        unequipCosmetic(category, confirm);
                    }
                } else {
                    unequipCosmetic(category, confirm);
                }
            }
            if (state != null) {
                break;
            }
        }
    }

    /**
     * Turns off the stored cosmetic but keeps it in the map; an empty category does nothing.
     */
    public void unequipCosmetic(CosmeticCategory category, boolean confirm) {
        AbstractCosmetic<?> cosmetic = getCosmetic(category);
        if (cosmetic != null) {
            cosmetic.unequip(confirm);
        }
    }

    public void unequipCosmetics(boolean confirm) {
        int[] state = getGuard();
        for (CosmeticCategory category : CosmeticCategory.values()) {
            unequipCosmetic(category, confirm);
            if (state != null) {
                break;
            }
        }
    }

    /**
     * Unequips first, then forgets the entry, so hasCosmetic turns false and equipLastCosmetics
     * skips this category.
     */
    public void fullyUnequipCosmetic(CosmeticCategory category, boolean confirm) {
        unequipCosmetic(category, confirm);
        cosmetics.remove(category);
    }

    public void fullyUnequipCosmetics(boolean confirm) {
        int[] state = getGuard();
        for (CosmeticCategory category : CosmeticCategory.values()) {
            fullyUnequipCosmetic(category, confirm);
            if (state != null) {
                break;
            }
        }
    }

    /**
     * Returns the live map, not a copy; changes made through it act on this user directly.
     */
    public Map<CosmeticCategory, AbstractCosmetic<?>> getCosmetics() {
        return cosmetics;
    }

    public boolean isOpeningTreasure() {
        return currentStation != null;
    }

    public TreasureStation getCurrentStation() {
        return currentStation;
    }

    public void setCurrentStation(TreasureStation currentStation) {
        this.currentStation = currentStation;
    }

    public void setMenuInventory(MenuView menuInventory) {
        this.menuInventory = menuInventory;
    }

    public MenuView getMenuInventory() {
        return menuInventory;
    }

    public void setTreasureKeys(Treasure type, int keys) {
        treasureKeys.put(type, keys);
    }

    public void giveTreasureKeys(Treasure type, int keys) {
        // Adds to the current count, starting from keys when nothing is stored: 2 held plus 3
        // gives 5. A negative keys value lowers the count with no floor at zero.
        treasureKeys.compute(type, (k, current) -> current == null ? keys : current + keys);
    }

    public int getTreasureKeys(Treasure type) {
        // Treasure types that were never set read as 0.
        return treasureKeys.getOrDefault(type, 0);
    }

    public Map<Treasure, Integer> getTreasureKeys() {
        // Returns the live map, not a copy.
        return treasureKeys;
    }

    /**
     * Does nothing when the flag already has the requested value, so refresh work runs only on a
     * real change. Refresh needs an online player and an equipped morph, and the MORPHS slot must
     * hold an AbstractMorph or the cast throws.
     */
    public void setSelfViewMorph(boolean selfViewMorph, boolean refresh) {
        int[] state = getGuard();
        if (hasSelfViewMorph() == selfViewMorph) {
            return;
        }

        this.selfViewMorph = selfViewMorph;

        if (refresh) {
            AbstractMorph cosmetic = (AbstractMorph) getCosmetic(CosmeticCategory.MORPHS);
            Player player = getPlayer();
            if (player == null || cosmetic == null || !cosmetic.isEquipped()) {
                return;
            }

            AbstractNMSEntity nmsEntity = cosmetic.getNmsEntity();
            // Morph collision is removed before the entity is spawned for its own player, and is
            // restored after the entity is despawned on the disabling path.
            if (selfViewMorph) {
                nmsEntity.removeMorphCollision(player);
                nmsEntity.spawn(player);
                nmsEntity.addViewer(player);
                if (state == null) {
                    return;
                }
            }
            nmsEntity.despawn(player);
            nmsEntity.removeViewer(player);
            nmsEntity.addMorphCollision(player);
        }
    }

    /**
     * Same flow as setSelfViewMorph but for the status entity, with no collision step; the
     * STATUSES slot must hold a StatusCosmetic.
     */
    public void setSelfViewStatus(boolean selfViewStatus, boolean refresh) {
        int[] state = getGuard();
        if (hasSelfViewStatus() == selfViewStatus) {
            return;
        }

        this.selfViewStatus = selfViewStatus;

        if (refresh) {
            StatusCosmetic cosmetic = (StatusCosmetic) getCosmetic(CosmeticCategory.STATUSES);
            Player player = getPlayer();
            if (player == null || cosmetic == null || !cosmetic.isEquipped()) {
                return;
            }

            AbstractNMSEntity nmsEntity = cosmetic.getEntity();
            if (selfViewStatus) {
                nmsEntity.spawn(player);
                nmsEntity.addViewer(player);
                if (state == null) {
                    return;
                }
            }
            nmsEntity.despawn(player);
            nmsEntity.removeViewer(player);
        }
    }

    public void set3DMenu(AbstractMenu3D menu3D) {
        this.menu3D = menu3D;
    }

    public AbstractMenu3D get3DMenu() {
        return menu3D;
    }

    public boolean hasCooldown(GadgetType gadget) {
        // Strictly greater, so the cooldown ends in the millisecond of its expiry; a gadget with
        // no entry reads 0 and has no cooldown.
        return getCooldown(gadget) > System.currentTimeMillis();
    }

    /**
     * Returns the stored expiry timestamp in epoch milliseconds widened to double, not the time
     * left.
     */
    public double getCooldown(GadgetType gadget) {
        return cooldowns.getOrDefault(gadget, 0L);
    }

    public void setCooldown(GadgetType gadget, double secondsCooldown) {
        // Stores now plus the delay as an absolute time: 1.5 seconds becomes now + 1500 ms, and
        // the cast to long drops fractions of a millisecond.
        cooldowns.put(gadget, (long) (System.currentTimeMillis() + secondsCooldown * 1000));
    }

    public void addAmmo(GadgetType gadget, int amount) {
        // Same merge as giveTreasureKeys: a missing entry starts at amount, an existing one adds
        // to it.
        ammo.compute(gadget, (k, current) -> current == null ? amount : current + amount);
    }

    public void setAmmo(GadgetType gadget, int amount) {
        ammo.put(gadget, amount);
    }

    public boolean hasAmmo(GadgetType gadget) {
        // Only a positive count means ammo is available; zero, negative or missing all read false.
        return getAmmo(gadget) > 0;
    }

    public int getAmmo(GadgetType gadget) {
        return ammo.getOrDefault(gadget, 0);
    }

    public Map<GadgetType, Integer> getAmmo() {
        return ammo;
    }

    public static void setGuard(int[] guard) {
        User.guard = guard;
    }

    public static int[] getGuard() {
        return guard;
    }
}
