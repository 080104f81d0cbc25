/*
 * Checks that a miniature is a client-side armor stand that keeps 0.8 blocks from its owner, wears
 * its item and splashes every five ticks. It follows the owner into another world, shown to
 * players there and removed for those left behind. It also checks that the Random Dust type draws
 * dust particles of one size.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy;
import net.minecraft.network.protocol.game.PacketPlayOutEntityEquipment;
import net.minecraft.network.protocol.game.PacketPlayOutEntityTeleport;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.craftbukkit.host.HostPlayer;
import org.bukkit.craftbukkit.host.HostServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.pelnetra.procosmetics.ProCosmetics;

class MiniatureTest {

    @TempDir
    File dataFolder;

    @Test
    void miniatureWalksBesideTheOwnerWearingItsEquipmentWithItsParticles() {
        HostServer server = new HostServer("1.21.1-R0.1-SNAPSHOT");
        ProCosmetics plugin = (ProCosmetics) server.loadPlugin(dataFolder);
        HostPlayer alice = server.join("Alice");
        HostPlayer bob = server.join("Bob");
        MiniatureType fish = MiniatureType.getTypes().stream().filter(t -> t.getName().equals("Fish")).findFirst().orElseThrow();
        AbstractMiniature miniature = (AbstractMiniature) fish.equip(plugin, plugin.getUserManager().getConnected(alice));
        // The client-side entity's id links the packets below to this miniature.
        int id = miniature.nmsEntity.getId();

        PacketPlayOutSpawnEntity spawn = bob.getPackets().stream()
                .filter(p -> p instanceof PacketPlayOutSpawnEntity s && s.id == id).map(p -> (PacketPlayOutSpawnEntity) p)
                .findFirst().orElseThrow();
        assertEquals("armor_stand", spawn.type.getKey());
        // The stand is spawned 0.8 blocks across from the owner's start at x 0.5, z 0.5.
        assertEquals(0.8, Math.hypot(spawn.x - 0.5, spawn.z - 0.5), 1e-9);
        assertTrue(bob.getPackets().stream().anyMatch(p -> p instanceof PacketPlayOutEntityEquipment e && e.id == id
                && e.slots.stream().anyMatch(slot -> slot.getSecond().type == Material.TROPICAL_FISH)));

        Location to = alice.getLocation().add(5, 0, 2);
        alice.moveTo(to);
        // Eleven ticks cover the updates of ticks 0 to 10.
        server.tick(11);
        // After the move by 5 and 2 the stand is still 0.8 blocks across from the owner.
        assertTrue(bob.getPackets().stream().anyMatch(p -> p instanceof PacketPlayOutEntityTeleport t && t.id == id
                && Math.abs(Math.hypot(t.x - to.getX(), t.z - to.getZ()) - 0.8) < 1e-9));
        // Splashes on the updates of tick 0, 5 and 10.
        assertEquals(3, server.getWorld().getParticleLog().stream().filter(r -> r.particle() == Particle.WATER_SPLASH).count());

        // It goes with Alice into another world: gone for Bob, shown to Carol there.
        HostPlayer carol = server.join("Carol");
        carol.teleport(server.createWorld("nether").getSpawnLocation());
        // Alice goes to Carol's spot in the other world.
        alice.teleport(carol.getLocation());
        server.tick();
        assertTrue(bob.getPackets().stream().anyMatch(p -> p instanceof PacketPlayOutEntityDestroy d && d.ids[0] == id));
        assertTrue(carol.getPackets().stream().anyMatch(p -> p instanceof PacketPlayOutSpawnEntity s && s.id == id));

        // Random Dust draws its ring of dust that has a size.
        MiniatureType.getTypes().stream().filter(t -> t.getName().equals("Random Dust")).findFirst().orElseThrow()
                .equip(plugin, plugin.getUserManager().getConnected(bob));
        server.tick(15);
        // Every dust particle drawn has size 1.
        assertEquals(List.of(1F), server.getWorld().getParticleLog().stream().filter(r -> r.particle() == Particle.REDSTONE)
                .map(r -> ((Particle.DustOptions) r.data()).getSize()).distinct().toList());
    }
}
