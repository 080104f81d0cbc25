package se.pelnetra.procosmetics.cosmetic;

import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

/**
 * One kind of cosmetic a player can pick: its name, its menu item and how it is made.
 */
public abstract class CosmeticType<T extends CosmeticType<T>> {

    private final String name;
    private final ItemStack itemStack;
    private final Factory<T> factory;

    protected CosmeticType(String name, ItemStack itemStack, Factory<T> factory) {
        this.name = name;
        this.itemStack = itemStack;
        this.factory = factory;
    }

    public String getName() {
        return name;
    }

    public ItemStack getItemStack() {
        return itemStack.clone();
    }

    @SuppressWarnings("unchecked")
    public AbstractCosmetic<T> create(ProCosmetics plugin, User user) {
        return factory.create(plugin, user, (T) this);
    }

    /**
     * Makes a new cosmetic of this type for the user and equips it.
     */
    public AbstractCosmetic<T> equip(ProCosmetics plugin, User user) {
        AbstractCosmetic<T> cosmetic = create(plugin, user);
        cosmetic.equip(true);
        return cosmetic;
    }

    @FunctionalInterface
    public interface Factory<T extends CosmeticType<T>> {

        AbstractCosmetic<T> create(ProCosmetics plugin, User user, T type);
    }
}
