/*
 * Checks how NMSEntityManager picks each version's adapter classes. On 1.21.1, an adapter without
 * a v1_21 class comes from the newest older package that has one: NMSPlayer from v1_19 and
 * NBTItemStack from v1_20. On 1.16.5 every adapter comes from v1_16. Each test boots its own
 * server, so the version checks through VersionUtil reflect the server booted in that test.
 */
package se.pelnetra.procosmetics.nms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.craftbukkit.host.HostServer;
import org.bukkit.entity.ArmorStand;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.util.McVersion;
import se.pelnetra.procosmetics.util.VersionUtil;

class NMSEntityManagerTest {

    @TempDir
    File dataFolder;

    /**
     * Loads the plugin on a new server of the given version and returns that plugin's manager. The
     * caller gets no reference to the server.
     */
    NMSEntityManager boot(String version) {
        HostServer server = new HostServer(version);
        return ((ProCosmetics) server.loadPlugin(dataFolder)).getNMSEntityManager();
    }

    @Test
    void on121MissingAdaptersComeFromTheNewestOlderPackage() {
        NMSEntityManager manager = boot("1.21.1-R0.1-SNAPSHOT");
        assertEquals(se.pelnetra.procosmetics.v1_19.NMSPlayer.class, manager.getEntitySpawner().getClass());
        assertEquals(se.pelnetra.procosmetics.v1_20.NBTItemStack.class, NMSEntityManager.findAdapter("NBTItemStack"));
        assertEquals(se.pelnetra.procosmetics.v1_21.NMSEquipment.class, NMSEntityManager.findAdapter("NMSEquipment"));
        assertTrue(VersionUtil.isAtLeast(McVersion.v1_20));

        // HostServer.get reaches the server that boot created, whose world the entity is created
        // in.
        HostServer server = HostServer.get();
        // Created entities come from v1_21 even though the spawner came from v1_19, so each
        // adapter is resolved on its own.
        AbstractNMSEntity rabbit = manager.createEntity(server.getWorld(), NMSEntityType.RABBIT);
        assertEquals(se.pelnetra.procosmetics.v1_21.NMSEntity.class, rabbit.getClass());
        ArmorStand stand = server.getWorld().spawn(new Location(server.getWorld(), 0, 64, 0), ArmorStand.class);
        // The wrapper reports the same id as the Bukkit entity it wraps.
        assertEquals(stand.getEntityId(), manager.wrap(stand).getId());
    }

    @Test
    void on116EveryAdapterComesFromItsOwnPackage() {
        NMSEntityManager manager = boot("1.16.5-R0.1-SNAPSHOT");
        assertEquals(se.pelnetra.procosmetics.v1_16.NMSPlayer.class, manager.getEntitySpawner().getClass());
        assertEquals(se.pelnetra.procosmetics.v1_16.NBTItemStack.class, NMSEntityManager.findAdapter("NBTItemStack"));
        assertEquals(se.pelnetra.procosmetics.v1_16.NMSEquipment.class, NMSEntityManager.findAdapter("NMSEquipment"));
        // v1_16 has no NMSEntity and there is no older package to fall back to, so the lookup
        // gives null rather than throwing.
        assertNull(NMSEntityManager.findAdapter("NMSEntity"));
        assertTrue(VersionUtil.isBefore(McVersion.v1_20));
    }
}
