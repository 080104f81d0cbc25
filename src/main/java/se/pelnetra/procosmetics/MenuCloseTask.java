package se.pelnetra.procosmetics;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * Lets the user open a 3D menu again after one has closed.
 */
public class MenuCloseTask extends BukkitRunnable {

    private final AbstractMenu3D menu;

    public MenuCloseTask(AbstractMenu3D menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.user.setCanOpen(true);
    }
}
