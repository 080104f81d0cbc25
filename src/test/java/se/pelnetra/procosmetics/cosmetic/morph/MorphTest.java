package se.pelnetra.procosmetics.cosmetic.morph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.stream.IntStream;

import net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy;
import net.minecraft.network.protocol.game.PacketPlayOutEntityTeleport;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntity;

import org.bukkit.Sound;
import org.bukkit.craftbukkit.host.HostPlayer;
import org.bukkit.craftbukkit.host.HostServer;
import org.bukkit.event.block.Action;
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
        server.tick();
        return morph;
    }

    static boolean spawned(HostPlayer player, int id) {
        return player.getPackets().stream().anyMatch(p -> p instanceof PacketPlayOutSpawnEntity s && s.id == id);
    }

    static boolean destroyed(HostPlayer player, int id) {
        return player.getPackets().stream()
                .anyMatch(p -> p instanceof PacketPlayOutEntityDestroy d && IntStream.of(d.ids).anyMatch(i -> i == id));
    }

    @Test
    void morphIsShownToOthersInPlaceOfTheOwnerAndSelfViewTogglesIt() {
        int id = equip("Wolf").getNmsEntity().getId();
        assertTrue(spawned(bob, id));
        assertFalse(spawned(alice, id));
        assertFalse(bob.canSee(alice));

        alice.moveTo(alice.getLocation().add(3, 0, 0));
        server.tick();
        assertTrue(bob.getPackets().stream().anyMatch(p -> p instanceof PacketPlayOutEntityTeleport t && t.id == id && t.x == 3.5));

        user.setSelfViewMorph(true, true);
        assertTrue(spawned(alice, id));
        user.setSelfViewMorph(false, true);
        assertTrue(destroyed(alice, id));

        user.unequipCosmetic(CosmeticCategory.MORPHS, false);
        assertTrue(destroyed(bob, id));
        assertTrue(bob.canSee(alice));
    }

    @Test
    void abilityRunsOnceThenItsCooldownRefusesTheNextClick() {
        user.setSelfViewMorph(true, false);
        int id = equip("Cat").getNmsEntity().getId();
        assertTrue(spawned(alice, id));

        alice.interact(Action.LEFT_CLICK_AIR);
        alice.interact(Action.LEFT_CLICK_AIR);
        assertEquals(1, server.getWorld().getSoundLog().stream().filter(s -> s.sound() == Sound.ENTITY_CAT_HURT).count());

        equip("Guardian");
        assertTrue(destroyed(alice, id) && destroyed(bob, id));
        assertTrue(alice.getAllowFlight());
        user.unequipCosmetic(CosmeticCategory.MORPHS, false);
        assertFalse(alice.getAllowFlight());
    }
}
