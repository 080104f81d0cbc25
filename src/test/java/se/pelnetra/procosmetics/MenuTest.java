/*
 * Exercises the 3D menu that the "cosmetics" command opens on a simulated server, with one player
 * per test. Each test boots a fresh server and plug-in and reads the menu's state back from the
 * spawn, equipment and destroy packets recorded for the player. `shown` turns equipment packets
 * into the item types worn by the floating items, and `icons` gives the category icons to compare
 * with. `click` takes each slot's position from the menu itself, so the tests follow the menu's
 * layout. The tests cover going between the main and category menus, paging, toggling an equip,
 * empty slots, and closing by distance with a lock on reopening.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.craftbukkit.host.HostPlayer;
import org.bukkit.craftbukkit.host.HostServer;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy;
import net.minecraft.network.protocol.game.PacketPlayOutEntityEquipment;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntity;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.gadget.GadgetType;
import se.pelnetra.procosmetics.user.User;

class MenuTest {

    /**
     * JUnit injects a new temporary directory for each test, used as the plug-in's data folder so
     * no test sees another's files.
     */
    @TempDir
    File dataFolder;
    HostServer server;
    HostPlayer player;
    User user;

    @BeforeEach
    void boot() {
        // Runs before every test, so the server, the plug-in and Alice's user are new each time.
        // The player joins after the plug-in loads, so the user is looked up once it exists.
        server = new HostServer("1.21.1-R0.1-SNAPSHOT");
        ProCosmetics plugin = (ProCosmetics) server.loadPlugin(dataFolder);
        player = server.join("Alice");
        user = plugin.getUserManager().getConnected(player);
    }

    /** Turns the player to look at the floating item of the slot and left-clicks. */
    private void click(int slot) {
        Location target = user.get3DMenu().getSlots().get(slot).getFloatingItem().getLocation();
        Location look = player.getLocation();
        // The direction is measured from the eye, not the feet, so the look ray passes through the
        // item. Teleporting to the same position with the new direction only turns the player.
        look.setDirection(target.toVector().subtract(player.getEyeLocation().toVector()));
        player.teleport(look);
        player.interact(Action.LEFT_CLICK_AIR);
    }

    private <T> List<T> sent(Class<T> type) {
        // Packets come back in send order and are counted from the player's join, so counts in the
        // tests are totals over the whole test.
        return player.getPackets().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** The item types worn by the floating items, from the equipment packets sent since {@code from}. */
    private List<Material> shown(int from) {
        List<PacketPlayOutEntityEquipment> packets = sent(PacketPlayOutEntityEquipment.class);
        // `from` is an index into that running list, so only packets sent after that point are
        // read. Only the first equipment slot of each packet is taken, and an empty slot gives
        // null, as the Banners test shows.
        return packets.subList(from, packets.size()).stream().map(p -> p.slots.get(0).getSecond().type).toList();
    }

    private static List<Material> icons(int from, int to) {
        // `from` is inclusive and `to` exclusive over the categories in declaration order, so
        // icons(0, 5) gives the first five.
        return List.of(CosmeticCategory.values()).subList(from, to).stream().map(c -> c.getMenuItem().getItemStack().getType()).toList();
    }

    @Test
    void commandOpensMainMenuAndClicksOpenCategoriesEquipAndPage() {
        server.dispatchCommand(player, "cosmetics");
        // Seven floating items: slots 0 to 4 hold the first five categories, and the later clicks
        // show that slots 5 and 6 are Back (arrow) and Next (spectral arrow).
        assertEquals(7, sent(PacketPlayOutSpawnEntity.class).size());
        List<Material> arc = icons(0, 5);
        assertEquals(List.of(arc.get(0), arc.get(1), arc.get(2), arc.get(3), arc.get(4), Material.ARROW, Material.SPECTRAL_ARROW), shown(0));

        // Looking away from every item, a click does nothing.
        Location away = player.getLocation();
        // Adding 180 degrees of yaw turns the player to face straight away from the items.
        away.setYaw(away.getYaw() + 180);
        player.teleport(away);
        player.interact(Action.RIGHT_CLICK_AIR);
        assertInstanceOf(MainMenu.class, user.get3DMenu());

        // Gadgets opens in the same slots.
        int equipment = sent(PacketPlayOutEntityEquipment.class).size();
        click(0);
        assertInstanceOf(CosmeticMenu.class, user.get3DMenu());
        // The spawn count is still 7 after the category menu opens, so the same floating items are
        // kept and only their equipment changes.
        assertEquals(7, sent(PacketPlayOutSpawnEntity.class).size());
        List<GadgetType> gadgets = GadgetType.getTypes();
        assertEquals(gadgets.subList(0, 5).stream().map(g -> g.getItemStack().getType()).toList(), shown(equipment));

        // A type click equips it (the gadget item goes to the hotbar); a second click unequips it.
        click(1);
        AbstractCosmetic<?> gadget = user.getCosmetic(CosmeticCategory.GADGETS);
        assertTrue(gadget.isEquipped());
        assertEquals(gadgets.get(1), gadget.getType());
        assertEquals(gadgets.get(1).getItemStack(), player.getInventory().getItem(4)); // the gadget slot
        assertEquals("You equipped " + gadgets.get(1).getName() + ".", player.getMessages().get(player.getMessages().size() - 1));
        click(1);
        assertFalse(gadget.isEquipped());
        assertFalse(user.hasCosmetic(CosmeticCategory.GADGETS), "not equipped again on respawn");

        // Next shows the next five, Back the first five again, and Back on page 0 the main menu.
        equipment = sent(PacketPlayOutEntityEquipment.class).size();
        // Next on page 0 shows types 5 to 9, the second group of five.
        click(6);
        assertEquals(gadgets.subList(5, 10).stream().map(g -> g.getItemStack().getType()).toList(), shown(equipment));
        click(5);
        click(5);
        assertInstanceOf(MainMenu.class, user.get3DMenu());
        // The main menu also reuses the seven items, and its icons are the last five equipment
        // packets sent.
        assertEquals(7, sent(PacketPlayOutSpawnEntity.class).size());
        assertEquals(icons(0, 5), shown(sent(PacketPlayOutEntityEquipment.class).size() - 5));

        // The command shuts an open main menu.
        server.dispatchCommand(player, "cosmetics");
        assertNull(user.get3DMenu());
        // Closing sends one destroy packet for each of the seven floating items.
        assertEquals(7, sent(PacketPlayOutEntityDestroy.class).size());

        // Menus taken over or toggled shut no longer check the distance: a menu opened 4 blocks on
        // stays open 3 blocks further.
        server.tick(30);
        player.moveTo(player.getLocation().add(4, 0, 0));
        server.dispatchCommand(player, "cosmetics");
        player.moveTo(player.getLocation().add(3, 0, 0));
        // Sixty ticks is as long as the walk-away test below waits for a menu to close by
        // distance.
        server.tick(60);
        assertInstanceOf(MainMenu.class, user.get3DMenu());
    }

    @Test
    void slotsPastTheLastButtonShowNothingAndDoNothing() {
        server.dispatchCommand(player, "cosmetics");
        int equipment = sent(PacketPlayOutEntityEquipment.class).size();
        // Slot 4 is the fifth category. Its menu shows an empty item in all five type slots.
        click(4); // Banners, which has no types
        assertEquals(Collections.nCopies(5, null), shown(equipment));
        // A click on an empty slot leaves the Banners menu open.
        click(3);
        assertInstanceOf(BannerMenu.class, user.get3DMenu());

        // Back returns to the main menu, slot 2 opens Morphs, and Next moves to its second page.
        click(5);
        click(2); // Morphs: page 2 holds two of its seven types
        click(6);
        // The last five equipment packets are those of the page just shown.
        equipment = sent(PacketPlayOutEntityEquipment.class).size() - 5;
        assertEquals(Arrays.asList(Material.SNOWBALL, Material.BONE, null, null, null), shown(equipment));
        click(3);
        // Slot 3 is empty on this page, so clicking it equips nothing.
        assertFalse(user.hasCosmetic(CosmeticCategory.MORPHS));
    }

    @Test
    void walkingAwayClosesWithCloudsAndLocksReopeningFor30Ticks() {
        server.dispatchCommand(player, "cosmetics");
        // Six blocks is far enough for the menu to close by itself within 60 ticks.
        player.moveTo(player.getLocation().add(6, 0, 0));
        int ticks = 0;
        while (user.get3DMenu() != null && ticks++ < 60) {
            server.tick();
        }
        assertNull(user.get3DMenu());
        assertEquals(7, sent(PacketPlayOutEntityDestroy.class).size());
        // One cloud particle is drawn for each of the seven floating items that is removed.
        assertEquals(7, server.getWorld().getParticleLog().stream().filter(p -> p.particle() == Particle.CLOUD).count());

        // Twenty-nine ticks after the close the command still opens nothing, and one tick later,
        // 30 in all, it opens the main menu.
        server.tick(29);
        server.dispatchCommand(player, "cosmetics");
        assertNull(user.get3DMenu());
        server.tick();
        server.dispatchCommand(player, "cosmetics");
        assertInstanceOf(MainMenu.class, user.get3DMenu());
    }
}
