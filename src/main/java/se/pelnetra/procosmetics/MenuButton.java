package se.pelnetra.procosmetics;

import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A button of a 3D menu: the item it shows and what a click on it does.
 */
public class MenuButton {

    private final ItemStack item;
    private final Consumer<Player> onClick;

    public MenuButton(ItemStack item, Consumer<Player> onClick) {
        this.item = item;
        this.onClick = onClick;
    }

    public MenuButton(Consumer<Player> onClick) {
        this(null, onClick);
    }

    public ItemStack getItem() {
        return item;
    }

    public void click(Player player) {
        onClick.accept(player);
    }
}
