package se.pelnetra.procosmetics;

import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.user.User;

/**
 * /cosmetics: opens the 3D main menu, unless the user's reopen lock is on.
 */
public class MenuCommand extends ArgumentCommand<Player> {

    public MenuCommand(ProCosmetics plugin) {
        super(plugin, "cosmetics", false);
    }

    @Override
    public void execute(Player player, String[] args) {
        User user = plugin.getUserManager().getConnected(player);
        if (user.isCanOpen()) {
            new MainMenu(plugin, user).open();
        }
    }
}
