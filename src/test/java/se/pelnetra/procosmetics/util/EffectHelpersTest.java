/*
 * Tests two helpers. BlockDisplayEffect sends fake blocks to nearby players only, rotated to the
 * location's yaw. restoreBlocks then resends the real blocks to every player, far ones included.
 * IntMapProvider turns a supplied map into chart JSON, gives null for an empty map and passes a
 * supplier's IOException on to the caller.
 */
package se.pelnetra.procosmetics.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.host.HostPlayer;
import org.bukkit.craftbukkit.host.HostServer;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class EffectHelpersTest {

    @Test
    void blockDisplaySendsItsBlocksNearbyAndRestoresTheRealOnes() {
        HostServer server = new HostServer("1.21.1-R0.1-SNAPSHOT");
        HostPlayer near = server.join("Near");
        HostPlayer far = server.join("Far");
        // Far stands 100 blocks along x from the display at the origin, out of its range.
        far.teleport(new Location(server.getWorld(), 100, 64, 0));
        // One offset, one block to the +x side, shown as glass.
        BlockDisplayEffect effect = new BlockDisplayEffect(new EffectContext(Map.of(new Vector(1, 0, 0), Material.GLASS.createBlockData())));

        // At yaw 180 the offset (1, 0, 0) turns to (-1, 0, 0). From x 0.5 that lands at -0.5,
        // which is block x -1.
        effect.displayAround(new Location(server.getWorld(), 0.5, 64, 0.5, 180F, 0F));
        assertEquals(1, near.getBlockChanges().size());
        assertEquals(Material.GLASS, near.getBlockChanges().get(0).data().getMaterial());
        assertEquals(-1, near.getBlockChanges().get(0).location().getBlockX(), "turned to the yaw");
        assertTrue(far.getBlockChanges().isEmpty(), "64 blocks away");

        // The restore sends the real block (AIR) as Near's second change and also reaches Far, who
        // never got the fake one.
        effect.restoreBlocks();
        assertEquals(Material.AIR, near.getBlockChanges().get(1).data().getMaterial());
        assertEquals(Material.AIR, far.getBlockChanges().get(0).data().getMaterial());
    }

    @Test
    void intMapProviderBuildsTheChartJson() {
        Map<String, Integer> entries = new LinkedHashMap<>();
        entries.put("a", 1);
        entries.put("b", 2);
        // Each value becomes a one-element array. The keys keep the LinkedHashMap's insertion
        // order, a then b.
        assertEquals("{\"\":{\"a\":[1],\"b\":[2]}}", new IntMapProvider("chart", () -> entries).buildResult().toString());
        // An empty map gives null instead of an empty object.
        assertNull(new IntMapProvider("chart", Map::of).buildResult());
        assertThrows(IOException.class, () -> new IntMapProvider("chart", () -> {
            throw new IOException("down");
        }).buildResult());
    }
}
