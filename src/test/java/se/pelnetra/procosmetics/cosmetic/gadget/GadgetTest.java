/*
 * Runs every gadget type on a fresh server and checks that its use leaves the expected trace, then
 * that unequipping removes all it made. For each use the main test builds a sorted set of words
 * from the world each tick (entity types, riding, flight, changed blocks and protection) and from
 * the particle, sound, effect and packet logs afterwards. It then checks that the set holds every
 * word in `EXPECTED`, that nothing new is logged in 20 more ticks, and that entities, blocks,
 * client-side entities and the listener are gone after the unequip. A second test checks the
 * refusals on cooldown, in the air, without space and without ammo.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntity;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.host.HostPlayer;
import org.bukkit.craftbukkit.host.HostServer;
import org.bukkit.craftbukkit.host.HostWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

class GadgetTest {

    /**
     * What a use of each gadget must show in its trace: entity types, riders ("riding"), placed
     * block types ("block"), fall protection ("protected"), particles, sounds, effects and packets.
     */
    private static final Map<String, String> EXPECTED = Map.ofEntries(
            Map.entry("Armor Stand TNT", "PacketPlayOutSpawnEntity ENTITY_HORSE_ARMOR ENTITY_GENERIC_EXPLODE EXPLOSION_LARGE"),
            Map.entry("Block Ring", "block"),
            Map.entry("Bounce Pad", "BLACK_WOOL WHITE_WOOL STEP_SOUND ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR protected"),
            Map.entry("Ender Pearl", "ENDER_PEARL riding firework protected"),
            Map.entry("Fireball", "PacketPlayOutSpawnEntity SMOKE_LARGE FIREBALL flying ENTITY_GHAST_SHOOT"),
            Map.entry("Firework", "FIREWORK firework"),
            Map.entry("Fishing", "protected"),
            Map.entry("Flame Trail", "FLAME BLOCK_FIRE_AMBIENT"),
            Map.entry("Floating Item", "FIREWORKS_SPARK PacketPlayOutSpawnEntity ENTITY_ITEM_PICKUP"),
            Map.entry("Levitation", "PacketPlayOutSpawnEntity riding ENTITY_LIGHTNING_BOLT_THUNDER FLAME EXPLOSION_HUGE protected"),
            Map.entry("Levitation 2", "PacketPlayOutSpawnEntity riding SMOKE_LARGE EXPLOSION_HUGE"),
            Map.entry("Melon Rain", "DROPPED_ITEM STEP_SOUND SMOKE_LARGE"),
            Map.entry("Merry-Go-Round", "OAK_PLANKS ARMOR_STAND PacketPlayOutSpawnEntity PacketPlayOutAttachEntity REDSTONE"),
            Map.entry("Pressure Plate", "OAK_PRESSURE_PLATE riding ENTITY_WITHER_SHOOT"),
            Map.entry("Swing", "PacketPlayOutSpawnEntity PacketPlayOutAttachEntity riding"),
            Map.entry("Ride", "riding ENTITY_HORSE_ARMOR"),
            Map.entry("Sheep", "SHEEP ENTITY_GENERIC_EXPLODE UI_BUTTON_CLICK CLOUD"),
            Map.entry("Slime", "SLIME ENTITY_CHICKEN_EGG"),
            Map.entry("Snowball", "SNOWBALL WATER_SPLASH BLOCK_WATER_AMBIENT"),
            Map.entry("Block Snowball", "SNOWBALL block BLOCK_STONE_BREAK"),
            Map.entry("TNT Cannon", "PRIMED_TNT EXPLOSION_HUGE ENTITY_GENERIC_EXPLODE FALLING_BLOCK"),
            Map.entry("Tripwire Hook", "DROPPED_ITEM CRIT hurtAnimation"),
            Map.entry("Water Button", "STONE_BUTTON WATER_BUBBLE BLOCK_BUBBLE_COLUMN_BUBBLE_POP"),
            Map.entry("Wither Skull", "WITHER_SKULL riding flying ENTITY_WITHER_BREAK_BLOCK"));

    @TempDir
    File dataFolder;

    private HostServer server;
    private HostWorld world;
    private ProCosmetics plugin;
    private HostPlayer alice, bob;
    private User user;

    private void boot() {
        // Called once for each gadget type rather than before each test, so every type starts with
        // a new world. Bob stands four blocks along z from Alice, where he can be hit, ridden or
        // stepped on.
        server = new HostServer("1.21.1-R0.1-SNAPSHOT");
        plugin = (ProCosmetics) server.loadPlugin(dataFolder);
        world = server.getWorld();
        alice = server.join("Alice");
        bob = server.join("Bob");
        bob.teleport(new Location(world, 0.5, 64, 4.5));
        user = plugin.getUserManager().getConnected(alice);
    }

    private AbstractGadget equip(String name) {
        // The held slot is moved to the gadget slot so that later interact calls use the gadget's
        // item.
        GadgetType type = GadgetType.getTypes().stream().filter(t -> t.getName().equals(name)).findFirst().orElseThrow();
        AbstractGadget gadget = (AbstractGadget) type.equip(plugin, user);
        alice.getInventory().setHeldItemSlot(AbstractGadget.GADGET_SLOT);
        return gadget;
    }

    private List<Material> blocks() {
        List<Material> blocks = new ArrayList<>();
        // Scans a box of 15 by 11 by 17, that is 2805 blocks, always in the same order, so two
        // scans can be compared index by index.
        for (int x = -7; x <= 7; x++) for (int y = 60; y <= 70; y++) for (int z = -7; z <= 9; z++) blocks.add(world.getType(x, y, z));
        return blocks;
    }

    private long count(EntityType type) {
        return world.getEntities().stream().filter(e -> e.getType() == type).count();
    }

    @Test
    void everyGadgetDoesItsJobAndLeavesNothingBehind() {
        for (GadgetType type : GadgetType.getTypes()) {
            String name = type.getName();
            boot();
            if (name.equals("Block Snowball")) {
                // A floor on which any thrown block shows.
                for (int x = -3; x <= 3; x++) for (int z = 0; z <= 9; z++) world.getBlockAt(x, 63, z).setType(Material.BLACK_CONCRETE);
            }
            // A block of the world where the ring's first block goes: it is put back.
            if (name.equals("Block Ring")) world.getBlockAt(0, 64, 1).setType(Material.BLACK_CONCRETE);
            // The snapshot is taken before the equip, so any block the gadget places shows as a
            // change.
            List<Material> before = blocks();
            AbstractGadget gadget = equip(name);
            assertTrue(type.getItemStack().isSimilar(alice.getInventory().getItem(AbstractGadget.GADGET_SLOT)), name);

            // A sorted set keeps the failure message in a stable order. Repeated words count once.
            Set<String> trace = new TreeSet<>();
            // The eye is taken before the use, so the owner's flight is measured from where it
            // started.
            Location eye = alice.getEyeLocation();
            switch (name) {
                case "Armor Stand TNT" -> {
                    // Four clicks on floor blocks. In the second test the same four clicks spend
                    // only one of ten ammo.
                    for (int i = 0; i < 4; i++) alice.interact(Action.RIGHT_CLICK_BLOCK, world.getBlockAt(i, 63, 2));
                }
                case "Ride" -> {
                    // Bob's seat goes when Alice, off cooldown, rides Carol instead.
                    alice.interactEntity(bob);
                    // Clearing the cooldown lets the second ride go ahead.
                    user.setCooldown(type, 0);
                    alice.interactEntity(server.join("Carol"));
                }
                case "Fishing" -> {
                    alice.interact(Action.RIGHT_CLICK_AIR);
                    // The first click casts and the one ten ticks later reels in.
                    server.tick(10);
                    alice.interact(Action.RIGHT_CLICK_AIR);
                }
                default -> alice.interact(Action.RIGHT_CLICK_AIR);
            }
            if (name.equals("Pressure Plate")) {
                // The stepping player's sneaking counts, not the owner's.
                alice.setSneaking(true);
                bob.moveTo(new Location(world, 0.5, 64, 1.5));
            }
            // Bob, launched from a corner of the pad, sees the effect at its centre.
            if (name.equals("Bounce Pad")) bob.teleport(new Location(world, 1.5, 65, 1.5));
            if (name.equals("Water Button")) alice.interact(Action.RIGHT_CLICK_BLOCK, world.getBlockAt(0, 64, 1));
            // Through the longest duration; then 20 quiet ticks, as every use is over.
            for (int i = 0; i < 460; i++) {
                if (user.hasFallDamageProtection()) trace.add("protected");
                for (Entity entity : world.getEntities()) {
                    trace.add(entity.getType().name());
                    if (entity.getVehicle() != null) trace.add("riding");
                    // A fireball away from its spawn point, where the gadget's smoke showed first.
                    if (entity.getType() == EntityType.FIREBALL && entity.getLocation().distance(world.getParticleLog().get(0).location()) > 1) trace.add("flying");
                }
                // The owner, still riding, away from the eye along the look.
                if (alice.getVehicle() != null && alice.getLocation().distance(eye) > 1 && alice.getLocation().subtract(eye).toVector().angle(eye.getDirection()) < 1e-6) trace.add("flying");
                List<Material> blocks = blocks();
                for (int at = 0; at < blocks.size(); at++) {
                    // Each changed block adds "block" and the name of its new type, for example
                    // "block BLACK_WOOL".
                    if (blocks.get(at) != before.get(at)) trace.addAll(List.of("block", blocks.get(at).name()));
                }
                server.tick();
            }
            world.getParticleLog().forEach(particle -> trace.add(particle.particle().name()));
            world.getSoundLog().forEach(sound -> trace.add(String.valueOf(sound.sound())));
            alice.getSounds().forEach(sound -> trace.add(String.valueOf(sound.sound())));
            // Only the first word of an effect entry is kept, so "STEP_SOUND 0.5 64.0 0.5" adds
            // "STEP_SOUND".
            world.getEffectLog().forEach(effect -> trace.add(effect.split(" ")[0]));
            alice.getPackets().forEach(packet -> trace.add(packet.getClass().getSimpleName()));
            // Extra words are allowed. Each expected word must appear at least once.
            assertTrue(trace.containsAll(List.of(EXPECTED.get(name).split(" "))), name + " " + trace);
            if (name.equals("Bounce Pad")) {
                // Every step effect is at the pad's centre block, although Bob was put on a
                // corner.
                assertTrue(world.getEffectLog().stream().allMatch(e -> e.startsWith("STEP_SOUND 0.5 64.0 0.5")), world.getEffectLog().toString());
            }
            int logged = world.getParticleLog().size() + world.getSoundLog().size();
            server.tick(20);
            // Twenty more ticks with no new particle or sound show that the use has ended.
            assertEquals(logged, world.getParticleLog().size() + world.getSoundLog().size(), name + " goes on");

            gadget.unequip(false);
            assertNull(alice.getInventory().getItem(AbstractGadget.GADGET_SLOT), name);
            assertTrue(world.getEntities().stream().allMatch(e -> e instanceof Player), name + " " + world.getEntities());
            // Every block in the box matches the snapshot, including the concrete that the Block
            // Ring replaced.
            assertEquals(before, blocks(), name);
            Set<Integer> shown = new HashSet<>();
            alice.getPackets().forEach(packet -> {
                if (packet instanceof PacketPlayOutSpawnEntity spawn) shown.add(spawn.id);
                if (packet instanceof PacketPlayOutEntityDestroy destroy) for (int id : destroy.ids) shown.remove(id);
            });
            assertEquals(Set.of(), shown, name);
            // Its listener is gone too: a click with its item does not use it.
            user.setCooldown(type, 0);
            alice.getInventory().setItem(AbstractGadget.GADGET_SLOT, type.getItemStack());
            alice.interact(Action.RIGHT_CLICK_AIR);
            // With the cooldown cleared and the item put back, a click that set a cooldown would
            // mean the gadget still listened.
            assertFalse(user.hasCooldown(type), name);
        }
    }

    @Test
    void usesAreRefusedOnCooldownInTheAirOrWithoutSpaceAndSpendAmmo() {
        boot();
        AbstractGadget firework = equip("Firework");
        alice.interact(Action.RIGHT_CLICK_AIR);
        // The second click is refused by the cooldown, so one firework is spawned.
        alice.interact(Action.RIGHT_CLICK_AIR);
        assertEquals(1, count(EntityType.FIREWORK));
        alice.teleport(new Location(world, 0.5, 64, 0.5));
        assertTrue(firework.isEquipped());

        AbstractGadget pad = equip("Bounce Pad");
        alice.teleport(new Location(world, 0.5, 70, 0.5));
        // At height 70 Alice stands in the air and the pad is refused.
        alice.interact(Action.RIGHT_CLICK_AIR);
        alice.teleport(new Location(world, 0.5, 64, 0.5));
        world.getBlockAt(1, 64, 1).setType(Material.STONE);
        // The stone at (1, 64, 1) leaves no room for the pad, and no cooldown is set by the
        // refusal.
        alice.interact(Action.RIGHT_CLICK_AIR);
        assertFalse(user.hasCooldown(pad.type));
        world.getBlockAt(1, 64, 1).setType(Material.AIR);
        alice.interact(Action.RIGHT_CLICK_AIR);
        // With the room cleared the pad is placed, with black wool at the block Alice stands on.
        assertEquals(Material.BLACK_WOOL, world.getType(0, 64, 0));

        AbstractGadget sheep = equip("Sheep");
        alice.teleport(new Location(world, 3.5, 64, 0.5));
        // After this teleport the Sheep is no longer equipped and its item is gone.
        assertFalse(sheep.isEquipped());
        assertNull(alice.getInventory().getItem(AbstractGadget.GADGET_SLOT));

        AbstractGadget tnt = equip("Armor Stand TNT");
        assertEquals(10, user.getAmmo(tnt.type));
        for (int i = 0; i < 4; i++) alice.interact(Action.RIGHT_CLICK_BLOCK, world.getBlockAt(i, 63, 2));
        // Four clicks spend one ammo, 10 down to 9.
        assertEquals(9, user.getAmmo(tnt.type));
        user.setAmmo(tnt.type, 0);
        int packets = alice.getPackets().size();
        alice.interact(Action.RIGHT_CLICK_BLOCK, world.getBlockAt(0, 63, 2));
        // With no ammo a click sends nothing to Alice.
        assertEquals(packets, alice.getPackets().size());
        equip("Armor Stand TNT");
        // Equipping again refills the ammo to 10.
        assertEquals(10, user.getAmmo(tnt.type));
    }
}
