package se.pelnetra.procosmetics.cosmetic;

import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Sentinel;

/**
 * A cosmetic of one user. Its timer is the {@link Sentinel} schedule: {@link #run()} calls
 * {@link Updatable#onUpdate()} for cosmetics that update.
 */
public abstract class AbstractCosmetic<T extends CosmeticType<T>> extends Sentinel {

    protected final ProCosmetics plugin;
    protected final User user;
    protected final Player player;
    protected final T cosmeticType;
    private final CosmeticCategory category;
    private boolean equipped;

    protected AbstractCosmetic(ProCosmetics plugin, User user, T type, CosmeticCategory category) {
        this.plugin = plugin;
        this.user = user;
        this.player = user.getPlayer();
        this.cosmeticType = type;
        this.category = category;
    }

    public T getType() {
        return cosmeticType;
    }

    public boolean isEquipped() {
        return equipped;
    }

    /**
     * Equips this cosmetic in its category, in place of the one the user had there.
     *
     * @param confirm whether the player is told
     */
    public void equip(boolean confirm) {
        AbstractCosmetic<?> current = user.getCosmetic(category);
        if (current != null && current != this) {
            current.unequip(false);
        }
        user.setCosmetic(category, this);
        equipped = true;
        onEquip();
        if (confirm) {
            player.sendMessage("You equipped " + cosmeticType.getName() + ".");
        }
    }

    /**
     * Unequips this cosmetic. The user keeps it as the last one of its category.
     *
     * @param confirm whether the player is told
     */
    public void unequip(boolean confirm) {
        if (!equipped) {
            return;
        }
        equipped = false;
        cancelTask();
        onUnequip();
        if (confirm) {
            player.sendMessage("You unequipped " + cosmeticType.getName() + ".");
        }
    }

    @Override
    public void run() {
        if (this instanceof Updatable updatable) {
            updatable.onUpdate();
        }
    }

    protected abstract void onEquip();

    protected abstract void onUnequip();
}
