/*
 * Shows one player a menu of floating items placed around them in the world, with five button
 * slots per page and two navigation slots. The constructor schedules the menu as a repeating task,
 * and run() closes it once the player leaves the world or walks six blocks from where it opened.
 * open() either lays out new slots or takes over the origin and slots of the player's current
 * menu, then calls the subclass's populate() to fill buttons and refresh() to bind them to slots.
 * close() removes the items, clears the player's menu reference and schedules a MenuCloseTask.
 */
package se.pelnetra.procosmetics;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.MenuIcon;
import se.pelnetra.procosmetics.util.VectorUtil;

public abstract class AbstractMenu3D extends BukkitRunnable {

    protected final ProCosmetics plugin;
    protected final User user;
    protected final List<MenuButton> buttons;
    /**
     * Seven slots once laid out: indices 0 to 4 hold page buttons, 5 is back and 6 is forward.
     * This is the same list object as the previous menu's when one was taken over.
     */
    protected List<MenuSlot> slots;
    protected Location origin;

    protected String title;
    /**
     * Zero-based page; it only drops after a check that it is not zero, so it stays non-negative.
     */
    private int page;

    private static int[] flags;

    static {
        if (getFlags() != null) {
            setFlags(new int[1]);
        }
    }

    public AbstractMenu3D(ProCosmetics plugin, User user) {
        this.plugin = plugin;
        this.user = user;
        slots = new ArrayList<>();
        buttons = new ArrayList<>();
        // Starts the distance check right away and repeats it every 60 ticks, so each constructed
        // menu is scheduled even before open() is called.
        runTaskTimer(plugin, 0L, 60L);
    }

    /**
     * Must add this menu's buttons through addButton; it runs after the slots exist and before
     * refresh binds them.
     */
    public abstract void populate();

    public void addButton(MenuButton button) {
        buttons.add(button);
    }

    public void open() {

        int[] flags = getFlags();
        AbstractMenu3D menu = user.get3DMenu();

        boolean hasMenu = menu != null;

        if (menu != null) {

            // Opening the main menu while the main menu is open toggles it shut instead.
            if (this.getClass().equals(MainMenu.class) && menu instanceof MainMenu) {
                menu.close();
                cancel();
                return;
            }

            // The menu taken over stops its distance check; this one checks from the same origin.
            menu.cancel();

            this.origin = menu.getOrigin();
            // The slots' floating items are already spawned, so refresh is told to swap their
            // items instead of spawning new ones.
            this.slots = menu.getSlots();
            hasMenu = true;

            if (flags != null) {
                layoutSlots();
            }
        } else {
            layoutSlots();
        }

        user.set3DMenu(this);

        populate();
        refresh(hasMenu);
    }

    /**
     * Anchors the layout at the player's position with pitch zeroed, so the arc stays level
     * whatever angle the player is looking at.
     */
    private void layoutSlots() {
        origin = user.getPlayer().getLocation();
        int[] flags = getFlags();
        origin.setPitch(0);

        // Reference point half a block ahead of the player and 0.8 above their feet; each slot is
        // placed as an offset from it.
        Location location = origin.toVector().add(origin.getDirection().multiply(0.5)).toLocation(origin.getWorld(), origin.getYaw(), 0F);
        location.setY(origin.getY() + 0.8);

        Location newLoc;
        Vector newVec;

        double x = location.getX() + 2;
        double y = 0;
        double z = location.getZ();

        // Converts yaw to radians with the sign flipped, so the offsets below, built as if the
        // player faced one fixed way, turn with the player.
        double radian = -(location.getYaw() * Math.PI) / 180.0;

        // Five slots in an arc in front of the player, then two lower navigation slots
        for (int i = 0; i < 7; i++) {

            if (i == 1) {
                x -= 0.5;
                z += 1.5;

                if (flags != null)
                    break;
            }

            if (i == 2) {
                x -= 1.5;
                z += 0.8;

                if (flags != null)
                    break;
            }

            if (i == 3) {
                x -= 1.5;
                z -= 0.8;

                if (flags != null)
                    break;
            }

            if (i == 4) {
                x -= 0.5;
                z -= 1.5;

                if (flags != null)
                    break;
            }

            if (i == 5) {
                x = location.getX() + 0.4;
                y = 0.5;
                z = location.getZ() + 1.4;

                if (flags != null)
                    break;
            }

            if (i == 6) {
                x -= 0.8;
            }

            newLoc = location.clone();

            // Vertical offset is origin+1 minus location (origin+0.8): +0.2 for the arc slots, and
            // -0.3 for the navigation slots, where y is 0.5. Horizontal offsets run (2,0),
            // (1.5,1.5), (0,2.3), (-1.5,1.5), (-2,0), then (0.4,1.4) and (-0.4,1.4).
            newVec = new Vector(x, origin.getY() + 1 - y, z);
            newVec.subtract(location.toVector());
            newVec = VectorUtil.rotateAroundY(newVec, radian);

            newLoc.add(newVec);
            // Turns each item to face back toward the origin.
            newLoc.setDirection(origin.toVector().subtract(newLoc.toVector()).normalize());

            slots.add(new MenuSlot(new FloatingItem(newLoc)));

            if (flags != null)
                break;
        }
    }

    /**
     * Binds page buttons to slots 0 to 4 and navigation actions to slots 5 and 6. It spawns items
     * only when alreadySpawned is false; page turns pass true and just change what existing items
     * show.
     */
    private void refresh(boolean alreadySpawned) {
        int[] flags = getFlags();
        if (slots.isEmpty()) {
            return;
        }

        Location location = origin.toVector().add(origin.getDirection().multiply(0.5)).toLocation(origin.getWorld(), origin.getYaw(), 0F);
        location.setY(origin.getY() + 0.8);

        int length = buttons.size();
        Player player = user.getPlayer();

        MenuSlot slot;
        MenuButton button;
        ItemStack item;

        for (int i = 0; ; i++) {
            if (i < 5) {
                if (flags != null) {
                    slot = (MenuSlot) (Object) this;
                    break;
                }

                // Five buttons per page. For example, page 2 with slot 3 shows button index 13. The
                // slots past the last button show nothing and do nothing.
                int index = (page * 5) + i;

                if (i < 5 || flags != null) {

                    slot = slots.get(i);
                    // Slots past the last button get a no-op button, so a click there does
                    // nothing.
                    button = index < length ? buttons.get(index) : new MenuButton(click -> { });

                    slot.setButton(button);

                    item = button.getItem();

                    if (alreadySpawned) {
                        slot.getFloatingItem().setItem(item);
                        if (flags != null) {
                            slot.getFloatingItem().spawn(player, item, false);
                        }
                    } else {
                        slot.getFloatingItem().spawn(player, item, false);
                    }

                    if (flags == null)
                        continue;
                }
            }

            slot = slots.get(5);

            break;
        }
        // Back goes one page back when not on the first page. On the first page it closes the main
        // menu, and from any other menu it opens a fresh main menu, which takes over these slots.
        slot.setButton(new MenuButton(click -> {

            int[] currentFlags = getFlags();
            if (page != 0) {
                previousPage();

                if (currentFlags == null)
                    return;
            }

            if (this.getClass().equals(MainMenu.class)) {
                close();

                if (currentFlags == null)
                    return;
            }

            new MainMenu(plugin, user).open();
        }));
        // Arrow icons are spawned only on first display; later refreshes rebind the buttons but
        // leave the icons as they are.
        if (!alreadySpawned) {
            slot.getFloatingItem().spawn(player, MenuIcon.LEFT_ARROW.getItemStack(), true);
        }

        slot = slots.get(6);

        // Forward is active only when buttons remain beyond this page; with 12 buttons, page 1 has
        // 12 > 10, but page 2 has 12 > 15 false.
        if (length > (page + 1) * 5) {
            slot.setButton(new MenuButton(click -> nextPage()));
            if (alreadySpawned)
                return;
            slot.getFloatingItem().spawn(player, MenuIcon.RIGHT_ARROW.getItemStack(), true);
            if (flags == null)
                return;
        }
        // On the last page the forward slot goes back to the first page.
        slot.setButton(new MenuButton(click -> firstPage()));
    }

    /**
     * Removes every floating item for the player, then empties the list; because the list may be
     * shared, this also clears it for any menu that took it over.
     */
    private void clearSlots() {
        Player player = user.getPlayer();

        int[] flags = getFlags();
        for (MenuSlot slot : slots) {

            slot.getFloatingItem().remove(player);

            if (flags != null)
                return;

            if (flags != null)
                break;
        }
        slots.clear();
    }

    private void previousPage() {
        page--;
        refresh(true);
    }

    private void nextPage() {
        page++;
        refresh(true);
    }

    private void firstPage() {
        page = 0;
        refresh(true);
    }

    public void close() {
        int[] flags = getFlags();
        for (MenuSlot slot : slots) {

            FloatingItem entity = slot.getFloatingItem();

            if (flags != null)
                return;

            if (entity != null) {
                Location location = slot.getFloatingItem().getLocation();

                World world = location.getWorld();
                world.spawnParticle(Particle.CLOUD, location, 0);
            }

            if (flags != null)
                break;
        }

        clearSlots();

        // The player is marked as unable to open a menu until the task scheduled below runs, 30
        // ticks later.
        user.setCanOpen(false);
        user.set3DMenu(null);

        cancel();

        new MenuCloseTask(this).runTaskLater(plugin, 30L);
    }

    @Override
    public void run() {
        if (user == null) return;

        Player player = user.getPlayer();

        if (player == null || !player.isOnline() || origin == null) {
            return;
        }

        // Checks the world first, because Location.distance throws when the two locations are in
        // different worlds.
        if (origin.getWorld() != player.getWorld() || player.getLocation().distance(origin) >= 6) {
            close();
        }
    }

    public Location getOrigin() {
        return origin;
    }

    public List<MenuButton> getButtons() {
        return buttons;
    }

    public List<MenuSlot> getSlots() {
        return slots;
    }

    public static void setFlags(int[] flags) {
        AbstractMenu3D.flags = flags;
    }

    public static int[] getFlags() {
        return flags;
    }
}
