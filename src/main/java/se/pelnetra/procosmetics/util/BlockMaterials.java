/*
 * Picks a random block material from a fixed list of eleven, using the shared random of
 * VectorUtil, either as a material or wrapped in a new one-item stack.
 */
package se.pelnetra.procosmetics.util;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Random block materials for cosmetics that throw or place blocks.
 */
public final class BlockMaterials {

    private static final List<Material> MATERIALS = List.of(Material.STONE, Material.SAND, Material.GLASS,
            Material.OAK_WOOD, Material.WHITE_WOOL, Material.GOLD_BLOCK, Material.EMERALD_BLOCK,
            Material.REDSTONE_BLOCK, Material.SNOW_BLOCK, Material.OBSIDIAN, Material.MELON);

    private BlockMaterials() {
    }

    public static Material randomMaterial() {
        // nextInt(size) gives 0 to 10, so each of the eleven materials is equally likely.
        return MATERIALS.get(VectorUtil.RANDOM.nextInt(MATERIALS.size()));
    }

    public static ItemStack randomItem() {
        return new ItemStack(randomMaterial());
    }
}
