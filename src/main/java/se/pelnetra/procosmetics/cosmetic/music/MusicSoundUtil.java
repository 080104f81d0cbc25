package se.pelnetra.procosmetics.cosmetic.music;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Sound;

public final class MusicSoundUtil {

    /** The instruments below this index are the vanilla ones; the custom ones follow. */
    private static final String[] DEFAULT_SOUNDS = {"harp", "bass", "basedrum", "snare", "hat", "guitar", "flute", "bell"};
    static final Map<Material, Sound> BLOCK_SOUNDS = Map.of(
            Material.STONE, Sound.BLOCK_NOTE_BLOCK_BASEDRUM,
            Material.SAND, Sound.BLOCK_NOTE_BLOCK_SNARE,
            Material.GLASS, Sound.BLOCK_NOTE_BLOCK_HAT,
            Material.GOLD_BLOCK, Sound.BLOCK_NOTE_BLOCK_BELL);

    private MusicSoundUtil() {
    }

    public static boolean isCustomIndex(int index) {
        return index >= getCustomOffset();
    }

    public static int getCustomOffset() {
        return DEFAULT_SOUNDS.length;
    }

    /**
     * @return the name of the vanilla note sound of the instrument
     */
    public static String getDefaultSound(int index) {
        return "block.note_block." + DEFAULT_SOUNDS[index % DEFAULT_SOUNDS.length];
    }

    /**
     * @return the sound of the block, or the given sound when the block has none
     */
    public static Sound getVariant(Sound sound, Material material, byte data) {
        return BLOCK_SOUNDS.getOrDefault(material, sound);
    }

    public static Sound getBlockVariant(int index, Material material, byte data) {
        return BLOCK_SOUNDS.get(material);
    }
}
