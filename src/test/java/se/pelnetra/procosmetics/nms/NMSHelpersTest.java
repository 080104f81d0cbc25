/*
 * Tests LocationTracker's enter and leave callbacks and ActionBarSender on a 1.21.1 server that
 * @BeforeEach boots afresh with Alice and Bob. The tracker is an anonymous subclass that keeps the
 * inherited players collection itself and logs each callback. The enter and leave assertions
 * depend on the log's order.
 */
package se.pelnetra.procosmetics.nms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.craftbukkit.host.HostPlayer;
import org.bukkit.craftbukkit.host.HostServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NMSHelpersTest {

    @TempDir
    File dataFolder;
    HostServer server;
    HostPlayer alice, bob;

    @BeforeEach
    void boot() {
        server = new HostServer("1.21.1-R0.1-SNAPSHOT");
        server.loadPlugin(dataFolder);
        alice = server.join("Alice");
        bob = server.join("Bob");
    }

    @Test
    void trackerIsToldWhenPlayersComeWithin24BlocksAndLeave() {
        List<String> log = new ArrayList<>();
        // The overrides add to and remove from the inherited players themselves. Any bookkeeping
        // the base class relies on lives in this collection.
        LocationTracker tracker = new LocationTracker() {
            @Override
            public void onPlayerEnter(Player player) {
                players.add(player);
                log.add("enter " + player.getName());
            }

            @Override
            public void onPlayerLeave(Player player) {
                players.remove(player);
                log.add("leave " + player.getName());
            }
        };
        // Setting the location reports players already in range at once, without a tick, in join
        // order.
        tracker.setLocation(new Location(server.getWorld(), 10, 64, 0));
        assertEquals(List.of("enter Alice", "enter Bob"), log);

        // x 40 is 30 blocks from the tracker at x 10, past 24, so Bob leaves within 5 ticks. x 30
        // is 20 blocks away, back in range, and he re-enters within 20 ticks.
        bob.moveTo(new Location(server.getWorld(), 40, 64, 0));
        server.tick(5);
        assertEquals("leave Bob", log.get(2));
        bob.moveTo(new Location(server.getWorld(), 30, 64, 0));
        server.tick(20);
        assertEquals(List.of("enter Alice", "enter Bob", "leave Bob", "enter Bob"), log);
    }

    @Test
    void actionBarReachesThePlayer() {
        ActionBarSender.sendActionBar(alice, "Cooldown: 3s");
        assertEquals(List.of("Cooldown: 3s"), alice.getActionBars());
    }
}
