/*
 * Checks that playEffectWithFallback plays one sound per call on a 1.21.1 host server, and which
 * sound and pitch it picks from the instrument, the block under the note and the fading flag. The
 * play helper wraps every call and hands back only the newest sound record. The shared data holds
 * two sounds: a Sound constant (PLING) and the custom name "custom.piano". The assertions tell
 * them apart to show which one each path uses.
 */
package se.pelnetra.procosmetics.cosmetic.music;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.host.HostPlayer;
import org.bukkit.craftbukkit.host.HostServer;
import org.bukkit.craftbukkit.host.HostWorld.SoundRecord;
import org.junit.jupiter.api.Test;

class MusicParticleSpawnerTest {

    /**
     * A new server and player come with each test instance, so the sound counts in play start from
     * whatever earlier calls in the same test left.
     */
    private final HostPlayer player = new HostServer("1.21.1-R0.1-SNAPSHOT").join("Alice");
    private final MusicCosmeticData data = new MusicCosmeticData(new MusicPlayerState(Sound.BLOCK_NOTE_BLOCK_PLING, "custom.piano"));

    /**
     * Counts the player's sounds before and after one call, so a path that plays no note or two
     * notes fails here. The last record is the note just played.
     */
    private SoundRecord play(MusicTypeUtil instrument, boolean fading) {
        int before = player.getSounds().size();
        new MusicParticleSpawner().playEffectWithFallback(player, player.getLocation(), data, new MusicCosmeticType(), instrument, new SoundSettings(), 1F, fading);
        List<SoundRecord> sounds = player.getSounds();
        assertEquals(before + 1, sounds.size(), "one note a call");
        return sounds.get(sounds.size() - 1);
    }

    @Test
    void playsOneNoteForCustomBlockAndDefaultInstruments() {
        // A first argument equal to this offset takes the custom path. With AIR it plays the
        // state's PLING, and with GOLD_BLOCK it plays bell.
        int custom = MusicSoundUtil.getCustomOffset();
        assertEquals(Sound.BLOCK_NOTE_BLOCK_PLING, play(new MusicTypeUtil(custom, 12, Material.AIR, (byte) 0), false).sound());
        assertEquals(Sound.BLOCK_NOTE_BLOCK_BELL, play(new MusicTypeUtil(custom, 12, Material.GOLD_BLOCK, (byte) 0), false).sound());
        assertEquals(Sound.BLOCK_NOTE_BLOCK_SNARE, play(new MusicTypeUtil(0, 12, Material.SAND, (byte) 0), false).sound());
        // Default instrument 1 with no block falls back to a sound given by name. Note 24 gives
        // pitch 2 here.
        SoundRecord fallback = play(new MusicTypeUtil(1, 24, Material.AIR, (byte) 0), false);
        assertEquals("block.note_block.bass", fallback.sound());
        assertEquals(2F, fallback.pitch(), 1e-6);
    }

    @Test
    void fadingNotesTakeTheFadedPitch() {
        // When fading, the custom path uses the state's custom name instead of its Sound. Note 12
        // gives pitch 0.5.
        SoundRecord custom = play(new MusicTypeUtil(MusicSoundUtil.getCustomOffset(), 12, Material.GOLD_BLOCK, (byte) 0), true);
        assertEquals("custom.piano", custom.sound());
        assertEquals(0.5F, custom.pitch(), 1e-6);
        // Without fading, note 24 gave 2 above; fading gives 1 here, so the fade halves the pitch
        // in both cases checked.
        SoundRecord block = play(new MusicTypeUtil(0, 24, Material.SAND, (byte) 0), true);
        assertEquals("block.note_block.harp", block.sound(), "a fading note skips the block variant");
        assertEquals(1F, block.pitch(), 1e-6);
    }
}
