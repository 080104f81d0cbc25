/*
 * Checks that a morph replaces its owner for other players with a client-side entity, and that
 * self-view shows or hides it to the owner. Each test gets a new server with Alice, whose user is
 * equipped, and Bob as a viewer. `equip` ticks once after equipping so the spawn packets are sent
 * before the asserts. `spawned`, `destroyed` and `teleports` search the packets recorded for a
 * viewer by entity id. The tests cover abilities and their cooldown, flight granted by a morph,
 * late joiners, and a respawn into another world.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy;
import net.minecraft.network.protocol.game.PacketPlayOutEntityMetadata;
import net.minecraft.network.protocol.game.PacketPlayOutEntityTeleport;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntity;

import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.craftbukkit.host.HostPlayer;
import org.bukkit.craftbukkit.host.HostServer;
import org.bukkit.craftbukkit.host.HostWorld;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

class MorphTest {

    @TempDir
    File dataFolder;
    HostServer server;
    ProCosmetics plugin;
    HostPlayer alice, bob;
    User user;

    @BeforeEach
    void boot() {
        server = new HostServer("1.21.1-R0.1-SNAPSHOT");
        plugin = (ProCosmetics) server.loadPlugin(dataFolder);
        alice = server.join("Alice");
        bob = server.join("Bob");
        user = plugin.getUserManager().getConnected(alice);
    }

    AbstractMorph equip(String name) {
        MorphType type = MorphType.getTypes().stream().filter(t -> t.getName().equals(name)).findFirst().orElseThrow();
        AbstractMorph morph = (AbstractMorph) type.equip(plugin, user);
        // The tick lets the morph send its spawn packets before the caller checks them.
        server.tick();
        return morph;
    }

    static boolean spawned(HostPlayer player, int id) {
        return player.getPackets().stream().anyMatch(p -> p instanceof PacketPlayOutSpawnEntity s && s.id == id);
    }

    static boolean destroyed(HostPlayer player, int id) {
        // One destroy packet can carry several ids, so every id in it is checked.
        return player.getPackets().stream()
                .anyMatch(p -> p instanceof PacketPlayOutEntityDestroy d && IntStream.of(d.ids).anyMatch(i -> i == id));
    }

    @Test
    void morphIsShownToOthersInPlaceOfTheOwnerAndSelfViewTogglesIt() {
        int id = equip("Wolf").getNmsEntity().getId();
        assertTrue(spawned(bob, id));
        assertFalse(spawned(alice, id));
        // Alice herself is hidden from Bob while the morph stands in for her.
        assertFalse(bob.canSee(alice));

        alice.moveTo(alice.getLocation().add(3, 0, 0));
        server.tick();
        // x 3.5 is Alice's x after the move of 3 blocks from 0.5.
        assertTrue(bob.getPackets().stream().anyMatch(p -> p instanceof PacketPlayOutEntityTeleport t && t.id == id && t.x == 3.5));

        user.setSelfViewMorph(true, true);
        assertTrue(spawned(alice, id));
        user.setSelfViewMorph(false, true);
        assertTrue(destroyed(alice, id));

        user.unequipCosmetic(CosmeticCategory.MORPHS, false);
        assertTrue(destroyed(bob, id));
        // Unequipping shows Alice to Bob again.
        assertTrue(bob.canSee(alice));
    }

    @Test
    void abilityRunsOnceThenItsCooldownRefusesTheNextClick() {
        // Self-view is turned on before the equip, so the entity is spawned for Alice as well.
        user.setSelfViewMorph(true, false);
        int id = equip("Cat").getNmsEntity().getId();
        assertTrue(spawned(alice, id));

        alice.interact(Action.LEFT_CLICK_AIR);
        alice.interact(Action.LEFT_CLICK_AIR);
        // The second click falls in the cooldown, so one hurt sound is logged.
        assertEquals(1, server.getWorld().getSoundLog().stream().filter(s -> s.sound() == Sound.ENTITY_CAT_HURT).count());

        equip("Guardian");
        // Changing morph destroys the cat for both players.
        assertTrue(destroyed(alice, id) && destroyed(bob, id));
        // The Guardian morph lets its owner fly, and unequipping takes that away.
        assertTrue(alice.getAllowFlight());
        user.unequipCosmetic(CosmeticCategory.MORPHS, false);
        assertFalse(alice.getAllowFlight());
    }

    @Test
    void abilitiesReachTheirTargetAndTheViewers() {
        // A snowball that hits Bob knocks him back and is cancelled.
        equip("Snowball");
        bob.moveTo(alice.getLocation().add(0, 0, 3));
        alice.interact(Action.LEFT_CLICK_AIR);
        server.tick(10);
        assertTrue(server.getWorld().getEffectLog().stream().anyMatch(e -> e.contains("STEP_SOUND")));
        // Bob stands 3 blocks along z, so a positive z velocity pushes him away from Alice. His
        // health stays at the full 20.
        assertTrue(bob.getVelocity().getZ() > 0);
        assertEquals(20, bob.getHealth());

        // The guardian's beam is sent when it locks on and when it resets.
        int guardian = equip("Guardian").getNmsEntity().getId();
        alice.interact(Action.LEFT_CLICK_AIR);
        int stand = server.getWorld().getEntities().stream().filter(e -> e.getType() == EntityType.ARMOR_STAND).findFirst().orElseThrow().getEntityId();
        server.tick(62);
        // The beam's target is first the armor stand's id and then 0 when it resets, and no other
        // target is sent.
        assertEquals(List.of(stand, 0), bob.getPackets().stream()
                .filter(p -> p instanceof PacketPlayOutEntityMetadata m && m.id == guardian && m.get("attack_target") != null)
                .map(p -> ((PacketPlayOutEntityMetadata) p).get("attack_target")).toList());

        // The block stands 1.3 lower than the owner and is not moved while the owner stands still.
        int id = equip("Block").getNmsEntity().getId();
        server.tick(5);
        // In five ticks only one teleport is sent, at 64 - 1.3 = 62.7.
        assertEquals(List.of(64 - 1.3), teleports(bob, id).stream().map(t -> t.y).toList());
    }

    @Test
    void morphReachesPlayersWhoComeLaterAndFollowsARespawnIntoAnotherWorld() {
        int id = equip("Wolf").getNmsEntity().getId();
        HostPlayer carol = server.join("Carol");
        server.tick();
        // Carol joins after the equip and gets the morph after one tick.
        assertTrue(spawned(carol, id));
        assertFalse(carol.canSee(alice));

        HostWorld nether = server.createWorld("nether");
        HostPlayer dave = server.join("Dave");
        dave.teleport(nether.getSpawnLocation());
        alice.damage(100, DamageCause.VOID);
        alice.respawn(nether.getSpawnLocation());
        server.tick();
        // The id is read again because the respawn may give a new entity. A missing morph gives 0,
        // which makes the next assert fail.
        id = user.getCosmetic(CosmeticCategory.MORPHS) instanceof AbstractMorph m ? m.getNmsEntity().getId() : 0;
        assertTrue(spawned(dave, id));
        assertFalse(dave.canSee(alice));
        // Bob stays in the first world and gets no spawn for the respawned morph.
        assertFalse(spawned(bob, id), "not at the death spot");
    }

    static List<PacketPlayOutEntityTeleport> teleports(HostPlayer player, int id) {
        return player.getPackets().stream().filter(p -> p instanceof PacketPlayOutEntityTeleport t && t.id == id)
                .map(PacketPlayOutEntityTeleport.class::cast).toList();
    }
}
