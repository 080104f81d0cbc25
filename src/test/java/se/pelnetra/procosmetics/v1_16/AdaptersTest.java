/*
 * Runs the shared player, tag and helmet checks against the v1_16 NMSPlayer, NBTItemStack and
 * NMSEquipment, on a 1.16.5 server that @BeforeEach boots anew for every test.
 */
package se.pelnetra.procosmetics.v1_16;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.nms.AbstractAdapterTest;

class AdaptersTest extends AbstractAdapterTest {

    @BeforeEach
    void boot() {
        boot("1.16.5-R0.1-SNAPSHOT");
    }

    @Test
    void playerSpawnsDropsAnimatesAndReadsTheConnection() {
        checkPlayer(new NMSPlayer());
    }

    @Test
    void tagsAreWrittenIntoTheItem() {
        checkTags(new NBTItemStack());
    }

    @Test
    void fakeHelmetReachesPlayersInRange() {
        checkEquipment(owner -> new NMSEquipment(owner, true));
    }
}
