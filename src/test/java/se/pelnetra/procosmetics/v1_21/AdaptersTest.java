/*
 * Tests the v1_21 adapters on a 1.21.1 server. It runs the shared helmet check, then drives
 * AbstractNMSEntity instances from the plugin's manager through spawning, packets, timed removal,
 * morph collision and riding. create places every entity at 1 65 1, and several expected numbers
 * rely on that spot. last reads a player's newest packet.
 */
package se.pelnetra.procosmetics.v1_21;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy;
import net.minecraft.network.protocol.game.PacketPlayOutEntityEquipment;
import net.minecraft.network.protocol.game.PacketPlayOutEntityMetadata;
import net.minecraft.network.protocol.game.PacketPlayOutEntityTeleport;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntity;
import net.minecraft.world.entity.Entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.host.HostPlayer;
import org.bukkit.craftbukkit.v1_21_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.host.HostWorld;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractAdapterTest;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;

class AdaptersTest extends AbstractAdapterTest {

    HostWorld world;

    @BeforeEach
    void boot() {
        boot("1.21.1-R0.1-SNAPSHOT");
        world = server.getWorld();
    }

    /**
     * Positions the entity at 1 65 1 before it is sent anywhere. The spawn packet's x of 1 and the
     * ride's start z of 1 both come from here.
     */
    AbstractNMSEntity create(NMSEntityType type) {
        AbstractNMSEntity entity = ProCosmetics.getPlugin().getNMSEntityManager().createEntity(world, type);
        entity.setPositionRotation(new Location(world, 1, 65, 1));
        return entity;
    }

    @Test
    void fakeHelmetReachesPlayersInRange() {
        checkEquipment(owner -> new NMSEquipment(owner, true));
    }

    @Test
    void packetsReachExactlyTheViewers() {
        AbstractNMSEntity stand = create(NMSEntityType.ARMOR_STAND);
        stand.setHelmet(new ItemStack(Material.GLASS));
        // spawn sends the spawn and helmet packets to Alice. After addViewer, Alice is the only
        // viewer.
        stand.spawn(alice);
        stand.addViewer(alice);
        assertEquals(List.of(alice), List.copyOf(stand.getViewers()));

        // The teleport packet reads its position from the entity, so x 2 shows that the entity's
        // own position is updated first.
        stand.sendPositionRotationPacket(new Location(world, 2, 65, 1));
        stand.setInvisible(true);
        // The metadata packet is checked anywhere in the list, since its place among the others is
        // not asserted.
        stand.sendMetadataPacket();
        // despawn sends the destroy packet last and empties the viewers. Bob was never a viewer
        // and receives nothing at all.
        stand.despawn();

        List<Object> packets = alice.getPackets();
        assertTrue(packets.get(0) instanceof PacketPlayOutSpawnEntity spawn && spawn.id == stand.getId() && spawn.x == 1);
        assertTrue(packets.get(1) instanceof PacketPlayOutEntityEquipment);
        assertTrue(packets.get(2) instanceof PacketPlayOutEntityTeleport teleport && teleport.x == 2);
        assertTrue(packets.stream().anyMatch(p -> p instanceof PacketPlayOutEntityMetadata m && m.get("invisible") == Boolean.TRUE));
        assertTrue(packets.get(packets.size() - 1) instanceof PacketPlayOutEntityDestroy destroy && destroy.ids[0] == stand.getId());
        assertTrue(bob.getPackets().isEmpty());
        assertTrue(stand.getViewers().isEmpty());
    }

    @Test
    void spawnReachesItsWorldAndRemoveAfterDespawns() {
        HostPlayer carol = server.join("Carol");
        carol.teleport(new Location(server.createWorld("nether"), 0, 64, 0));
        AbstractNMSEntity bat = create(NMSEntityType.BAT);
        // spawn with no argument reaches every player in the entity's world and makes them
        // viewers. Carol, in another world, gets nothing.
        bat.spawn();
        assertEquals(Set.of(alice, bob), Set.copyOf(bat.getViewers()));
        assertTrue(carol.getPackets().isEmpty());

        bat.setHelmet(new ItemStack(Material.GLASS));
        bat.sendEntityEquipmentPacket();
        assertTrue(last(alice) instanceof PacketPlayOutEntityEquipment && last(bob) instanceof PacketPlayOutEntityEquipment);

        // Four ticks later there is no destroy yet. The fifth tick sends it to both viewers and
        // clears them.
        bat.removeAfter(5);
        server.tick(4);
        assertFalse(last(alice) instanceof PacketPlayOutEntityDestroy);
        server.tick();
        assertTrue(last(alice) instanceof PacketPlayOutEntityDestroy && last(bob) instanceof PacketPlayOutEntityDestroy);
        assertTrue(bat.getViewers().isEmpty());

        // The owner stops colliding while it sees its own morph.
        bat.removeMorphCollision(alice);
        assertFalse(alice.isCollidable());
        bat.addMorphCollision(alice);
        assertTrue(alice.isCollidable());
    }

    @Test
    void aRiderMovesTheEntityOnTheGroundAtItsRideSpeed() {
        world.getBlockAt(1, 64, 1).setType(Material.STONE);
        AbstractNMSEntity horse = create(NMSEntityType.HORSE);
        // The stone at 1 64 1 lies right under the horse at y 65, which the inertia figure below
        // depends on.
        horse.move(new Vector(0, -0.1, 0));
        ((CraftPlayer) alice).getHandle().bq = 1;
        horse.moveRide(alice);
        // On stone the inertia is 0.6 * 0.91, which the ride speed is divided by, cubed.
        assertEquals(0.2 * 0.216 / Math.pow(0.546, 3), ((Entity) horse.getNMSEntity()).dz() - 1, 1e-4);
    }

    /**
     * Fails with an index error when the player has received no packets. It is only called after
     * packets were sent.
     */
    static Object last(HostPlayer player) {
        List<Object> packets = player.getPackets();
        return packets.get(packets.size() - 1);
    }
}
