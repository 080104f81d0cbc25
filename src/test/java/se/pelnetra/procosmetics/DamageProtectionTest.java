/*
 * Checks on a server at version 1.21.1 that a player can't hurt an entity marked by EntityMarker
 * but can hurt an unmarked one. It also checks that a user's fall-damage protection blocks fall
 * and suffocation damage but not attacks, and that a player who has no user gets no protection.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.craftbukkit.host.HostPlayer;
import org.bukkit.craftbukkit.host.HostServer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.pelnetra.procosmetics.util.EntityMarker;

class DamageProtectionTest {

    @TempDir
    File dataFolder;

    @Test
    void markedEntitiesAndFallProtection() {
        HostServer server = new HostServer("1.21.1-R0.1-SNAPSHOT");
        HostPlayer bob = server.join("Bob"); // joined before the plug-in: no user
        ProCosmetics plugin = (ProCosmetics) server.loadPlugin(dataFolder);
        HostPlayer alice = server.join("Alice");

        ArmorStand marked = server.getWorld().spawn(alice.getLocation(), ArmorStand.class);
        ArmorStand plain = server.getWorld().spawn(alice.getLocation(), ArmorStand.class);
        EntityMarker.mark(marked);
        assertFalse(alice.attack(marked));
        assertTrue(alice.attack(plain));

        assertTrue(alice.damage(1, DamageCause.FALL));
        // getConnected finds Alice's user only because she joined after the plugin was loaded.
        plugin.getUserManager().getConnected(alice).setFallDamageProtection(5);
        assertFalse(alice.damage(1, DamageCause.FALL));
        assertFalse(alice.damage(1, DamageCause.SUFFOCATION));
        assertTrue(alice.damage(1, DamageCause.ENTITY_ATTACK));
        // 18 is the starting 20 minus the fall hit taken before protection and the attack hit, one
        // point each; the two blocked hits took nothing.
        assertEquals(18, alice.getHealth());
        // The protection set on Alice's user does not reach Bob, so his fall damage goes through.
        assertTrue(bob.damage(1, DamageCause.FALL));
    }
}
