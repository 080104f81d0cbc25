/*
 * Runs only the shared player check against the v1_19 NMSPlayer, on a 1.19.4 server booted anew
 * for each test.
 */
package se.pelnetra.procosmetics.v1_19;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.nms.AbstractAdapterTest;

class AdaptersTest extends AbstractAdapterTest {

    @BeforeEach
    void boot() {
        boot("1.19.4-R0.1-SNAPSHOT");
    }

    @Test
    void playerSpawnsDropsAnimatesAndReadsTheConnection() {
        checkPlayer(new NMSPlayer());
    }
}
