/*
 * Checks that the v1_20 NBTItemStack on a 1.20.4 server keeps no readable tag: after writeTag,
 * hasTag is false and readTag gives the empty string. NMSEntityManagerTest shows that 1.21.1 uses
 * this same class.
 */
package se.pelnetra.procosmetics.v1_20;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.nms.AbstractAdapterTest;

class AdaptersTest extends AbstractAdapterTest {

    @Test
    void tagsAreNeverFound() {
        boot("1.20.4-R0.1-SNAPSHOT");
        NBTItemStack nbt = new NBTItemStack();
        ItemStack item = new ItemStack(Material.BONE);
        nbt.writeTag(item, "cosmetic");
        assertFalse(nbt.hasTag(item, "cosmetic"));
        assertEquals("", nbt.readTag(item, "cosmetic"));
    }
}
