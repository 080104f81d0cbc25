/*
 * Holds the adapter checks that each version's AdaptersTest calls after boot has started a host
 * server of that version, loaded the plugin and joined Alice and Bob, in that order. checkPlayer
 * drives an AbstractNMSPlayer through spawning, dropping, chest animation and connection lookups.
 * checkTags writes and reads an item tag through an NBTTagAccessor. checkEquipment sends a fake
 * helmet and compares what each player receives. To make the packets comparable across versions,
 * describe reads them by reflection into "SimpleName item" strings. Every check reads server,
 * alice and bob, so boot must run first.
 */
package se.pelnetra.procosmetics.nms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.host.HostPlayer;
import org.bukkit.craftbukkit.host.HostServer;
import org.bukkit.craftbukkit.host.HostWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.io.TempDir;

import se.pelnetra.procosmetics.util.NBTTagAccessor;

/**
 * The checks every version's adapters pass, each on a server of the adapter's own version.
 */
public abstract class AbstractAdapterTest {

    @TempDir
    protected File dataFolder;
    protected HostServer server;
    protected HostPlayer alice, bob;

    /**
     * Must be called before any check, since every check uses server, alice or bob. Alice joins
     * before Bob.
     */
    protected void boot(String version) {
        server = new HostServer(version);
        server.loadPlugin(dataFolder);
        alice = server.join("Alice");
        bob = server.join("Bob");
    }

    protected void checkPlayer(AbstractNMSPlayer nms) {
        HostWorld world = server.getWorld();
        Location at = new Location(world, 3, 64, 3);
        List<Entity> seen = new ArrayList<>();
        // Each callback asserts that it runs before the entity is added to the world. The seen
        // list records which callbacks ran and in what order.
        Snowball snowball = nms.spawn(at, Snowball.class, entity -> {
            assertFalse(world.getEntities().contains(entity));
            seen.add(entity);
        });
        Item item = nms.dropItem(at, new ItemStack(Material.BONE), entity -> {
            assertFalse(world.getEntities().contains(entity));
            seen.add(entity);
        });
        // Both callbacks ran exactly once, in call order, and both entities are in the world once
        // spawn and dropItem return.
        assertEquals(List.of(snowball, item), seen);
        assertTrue(world.getEntities().containsAll(seen));
        assertEquals(Material.BONE, item.getItemStack().getType());

        world.getBlockAt(3, 64, 3).setType(Material.CHEST);
        // The block at 4 64 3 was never set, yet it is logged as ENDER_CHEST. The boolean becomes
        // the last number: 1 for true, 0 for false.
        nms.playChestAnimation(world.getBlockAt(3, 64, 3), true);
        nms.playChestAnimation(world.getBlockAt(4, 64, 3), false);
        assertEquals(List.of("blockAction 3 64 3 CHEST 1 1", "blockAction 4 64 3 ENDER_CHEST 1 0"), world.getEffectLog());

        // The channel is the same object on repeated lookups for one player and a different one
        // for another player.
        assertSame(nms.getChannel(alice), nms.getChannel(alice));
        assertNotSame(nms.getChannel(alice), nms.getChannel(bob));
        assertEquals(alice.getUniqueId(), nms.getProfile(alice).getId());
        assertEquals("Bob", nms.getProfile(bob).getName());
        // The ping is read back from the player, so the 42 set here must come back unchanged.
        alice.setPing(42);
        assertEquals(42, nms.getPing(alice));
    }

    /**
     * A missing tag reads as the empty string, not null. writeTag takes only the tag name, and
     * reading it back gives that same name as the value.
     */
    protected static void checkTags(NBTTagAccessor nbt) {
        ItemStack item = new ItemStack(Material.BONE);
        assertFalse(nbt.hasTag(item, "cosmetic"));
        assertEquals("", nbt.readTag(item, "cosmetic"));
        nbt.writeTag(item, "cosmetic");
        assertTrue(nbt.hasTag(item, "cosmetic"));
        assertEquals("cosmetic", nbt.readTag(item, "cosmetic"));
        assertFalse(nbt.hasTag(item, "other"));
    }

    /**
     * Bob, in range, sees Alice's fake helmet; Alice gets only her helmet slot; Carol, out of
     * range, sees Alice's real helmet. Alice, back after a quit, again gets only her slot; Bob, back
     * from another world, again sees the fake one.
     */
    protected void checkEquipment(Function<Player, NMSPacketSender<?>> factory) {
        // Carol stands 100 blocks along x, out of range of Alice's fake helmet.
        HostPlayer carol = server.join("Carol");
        carol.moveTo(new Location(server.getWorld(), 100, 64, 0));
        // Alice's real helmet is GLASS. Only packets show PLAYER_HEAD, which is how Carol's GLASS
        // result tells the two apart.
        alice.getInventory().setHelmet(new ItemStack(Material.GLASS));
        NMSPacketSender<?> sender = factory.apply(alice);
        sender.applyHelmet(new ItemStack(Material.PLAYER_HEAD));
        // The packets arrive within two ticks of applyHelmet.
        server.tick(2);

        // Alice gets her own slot through a SetSlot packet, while the other players get
        // EntityEquipment packets for her.
        assertEquals(List.of("PacketPlayOutSetSlot PLAYER_HEAD"), describe(alice));
        assertEquals(List.of("PacketPlayOutEntityEquipment PLAYER_HEAD"), describe(bob));
        assertEquals(List.of("PacketPlayOutEntityEquipment GLASS"), describe(carol));

        // Rejoining makes a new HostPlayer, so the packet check below reads the new Alice, whose
        // list holds only the resent slot.
        server.quit(alice);
        server.tick(60);
        HostPlayer back = server.join("Alice");
        server.tick(60);
        assertEquals(List.of("PacketPlayOutSetSlot PLAYER_HEAD"), describe(back));

        // Bob, back in range from another world, sees the fake helmet again.
        bob.teleport(server.createWorld("nether").getSpawnLocation());
        server.tick(60);
        bob.teleport(back.getLocation());
        server.tick(60);
        // Bob's list holds the packet from the start plus exactly one more after his return.
        // Nothing was sent while he was in the nether or on the way out.
        assertEquals(List.of("PacketPlayOutEntityEquipment PLAYER_HEAD", "PacketPlayOutEntityEquipment PLAYER_HEAD"), describe(bob));
    }

    /**
     * SetSlot packets are read through their item field. Any other packet must have a slots list
     * whose first pair holds the item. A packet without these fields becomes an AssertionError,
     * which fails the test instead of being skipped.
     */
    private static List<String> describe(HostPlayer player) {
        List<String> list = new ArrayList<>();
        for (Object packet : player.getPackets()) {
            try {
                Class<?> type = packet.getClass();
                Object item = type.getSimpleName().equals("PacketPlayOutSetSlot") ? type.getField("item").get(packet)
                        : ((Pair<?, ?>) ((List<?>) type.getField("slots").get(packet)).get(0)).getSecond();
                list.add(type.getSimpleName() + " " + item);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return list;
    }
}
