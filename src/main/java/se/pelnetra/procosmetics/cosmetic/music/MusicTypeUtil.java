package se.pelnetra.procosmetics.cosmetic.music;

import org.bukkit.Material;

import se.pelnetra.procosmetics.util.Sentinel;

/**
 * One note of an instrument: the instrument's index, the note (0 to 24) and the block it is played on.
 */
public class MusicTypeUtil {

    private static Sentinel[] flags = new Sentinel[0];

    private final int index;
    private final int note;
    private final Material material;
    private final byte data;

    public MusicTypeUtil(int index, int note, Material material, byte data) {
        this.index = index;
        this.note = note;
        this.material = material;
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public int getNote() {
        return note;
    }

    public Material getMaterial() {
        return material;
    }

    public byte getData() {
        return data;
    }

    public static Sentinel[] getFlags() {
        return flags;
    }
}
