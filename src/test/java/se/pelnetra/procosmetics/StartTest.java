/*
 * Checks that enabling the plug-in gives users to players online before and after, that the menu
 * command answers only players with no arguments, and how a gadget follows its owner's death,
 * respawn and quit.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.host.HostPlayer;
import org.bukkit.craftbukkit.host.HostServer;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.pelnetra.procosmetics.cosmetic.gadget.GadgetType;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.user.UserManager;

class StartTest {

    @TempDir
    File dataFolder;

    @Test
    void enablesWithUsersAndTheMenuCommand() {
        HostServer server = new HostServer("1.21.1-R0.1-SNAPSHOT");
        // Carol is online before the plug-in loads, so her user must be made when it enables.
        HostPlayer carol = server.join("Carol");
        ProCosmetics plugin = (ProCosmetics) server.loadPlugin(dataFolder);
        HostPlayer alice = server.join("Alice");
        HostPlayer bob = server.join("Bob");
        UserManager users = plugin.getUserManager();
        // Alice and Bob get ids 2 and 3 because Carol's user was made first, when the plug-in
        // enabled.
        assertEquals(2, users.getConnected(alice).getId());
        assertEquals(3, users.getConnected(bob).getId());

        // Carol, online before the plug-in was enabled, has a user too.
        server.dispatchCommand(carol, "cosmetics");
        assertFalse(carol.getPackets().isEmpty());

        // The main menu's floating items are packets to Alice alone.
        server.dispatchCommand(alice, "cosmetics");
        assertFalse(alice.getPackets().isEmpty());
        // Bob gets no packets at all from Alice's menu.
        assertTrue(bob.getPackets().isEmpty());

        server.dispatchCommand(bob, "cosmetics extra");
        // An extra argument is refused with the usage line and opens no menu.
        assertEquals(List.of("/cosmetics"), bob.getMessages());
        server.dispatchCommand(server.getConsoleSender(), "cosmetics");
        assertEquals(List.of("Only players can use this command."), server.getConsoleSender().getMessages());

        server.quit(alice);
        assertNull(users.getConnected(alice));
    }

    @Test
    void deathUnequipsRespawnEquipsQuitDrops() {
        HostServer server = new HostServer("1.21.1-R0.1-SNAPSHOT");
        ProCosmetics plugin = (ProCosmetics) server.loadPlugin(dataFolder);
        HostPlayer alice = server.join("Alice");
        User user = plugin.getUserManager().getConnected(alice);
        GadgetType snowball = GadgetType.getTypes().stream().filter(type -> type.getName().equals("Snowball")).findFirst().get();

        snowball.equip(plugin, user);
        // The snowball gadget's item goes to hotbar slot 4.
        assertEquals(Material.SNOWBALL, alice.getInventory().getItem(4).getType());
        alice.damage(100, DamageCause.VOID);
        assertNull(alice.getInventory().getItem(4));
        alice.respawn();
        // The gadget comes back one tick after the respawn, not during it.
        server.tick();
        assertEquals(Material.SNOWBALL, alice.getInventory().getItem(4).getType());

        server.quit(alice);
        assertNull(alice.getInventory().getItem(4));
        // Quitting removes the item and clears every cosmetic the user had.
        assertTrue(user.getCosmetics().isEmpty());
    }
}
