/*
 * Lists every miniature as one fixed, immutable list in the order written, each pairing a name, an
 * item made from a material and the factory that builds its cosmetic. The constructor is private,
 * so no other instances can exist and getTypes hands out the complete set. Several entries share a
 * material, such as the two mushroom and the two tall grass miniatures, so only the name tells
 * them apart.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * The miniatures.
 */
public class MiniatureType extends CosmeticType<MiniatureType> {

    /**
     * List.of makes the list unmodifiable and rejects null entries, so adding a miniature means
     * editing this call; Mushroom and Red Mushroom share a material but are built by different
     * classes.
     */
    public static final List<MiniatureType> MINIATURES = List.of(
            new MiniatureType("Blank", Material.ARMOR_STAND, BlankMiniature::new),
            new MiniatureType("Bone", Material.BONE, BoneMiniature::new),
            new MiniatureType("Cobweb", Material.COBWEB, CobwebMiniature::new),
            new MiniatureType("Empty", Material.ARMOR_STAND, EmptyMiniature::new),
            new MiniatureType("Fish", Material.TROPICAL_FISH, FishMiniature::new),
            new MiniatureType("Green Villager", Material.GREEN_DYE, GreenVillagerMiniature::new),
            new MiniatureType("Milk", Material.MILK_BUCKET, MilkMiniature::new),
            new MiniatureType("Mushroom", Material.RED_MUSHROOM, MushroomMiniature::new),
            new MiniatureType("Red Mushroom", Material.RED_MUSHROOM, MushroomMiniature2::new),
            new MiniatureType("Nether Star", Material.NETHER_STAR, NetherStarMiniature::new),
            new MiniatureType("Oak Wood", Material.OAK_WOOD, OakWoodMiniature::new),
            new MiniatureType("Poppy", Material.POPPY, PoppyMiniature::new),
            new MiniatureType("Present", Material.PLAYER_HEAD, PresentMiniature::new),
            new MiniatureType("Random Dust", Material.PLAYER_HEAD, RandomDustMiniature::new),
            new MiniatureType("Redstone", Material.REDSTONE, RedstoneMiniature::new),
            new MiniatureType("Silver Armor", Material.LEATHER_CHESTPLATE, SilverArmorMiniature::new),
            new MiniatureType("Slime", Material.SLIME_BALL, SlimeMiniature::new),
            new MiniatureType("Sugar Cane", Material.SUGAR_CANE, SugarCaneMiniature::new),
            new MiniatureType("Tall Grass", Material.TALL_GRASS, TallGrassMiniature::new),
            new MiniatureType("Tall Grass 2", Material.TALL_GRASS, TallGrassMiniature2::new),
            new MiniatureType("Two-Tone Armor", Material.LEATHER_LEGGINGS, TwoToneArmorMiniature::new));

    /**
     * Wraps the material in a new stack of one item and passes it to the supertype.
     */
    private MiniatureType(String name, Material material, Factory<MiniatureType> factory) {
        super(name, new ItemStack(material), factory);
    }

    /**
     * Returns the shared list itself; trying to add to it throws UnsupportedOperationException.
     */
    public static List<MiniatureType> getTypes() {
        return MINIATURES;
    }
}
