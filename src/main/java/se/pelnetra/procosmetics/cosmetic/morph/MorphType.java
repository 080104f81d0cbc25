/*
 * Lists the morphs as one fixed, immutable list, each pairing a name, an item, a factory and the
 * NMS entity type that AbstractMorph creates on equip and shows in the player's place. Only the
 * seven entries here exist, since the constructor is private.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.cosmetic.CosmeticType;
import se.pelnetra.procosmetics.nms.NMSEntityType;

/**
 * The morphs, each with the entity the player is disguised as.
 */
public class MorphType extends CosmeticType<MorphType> {

    /**
     * The entity type need not match the name: the Block morph is shown as an armour stand.
     */
    public static final List<MorphType> MORPHS = List.of(
            new MorphType("Block", Material.EMERALD_BLOCK, NMSEntityType.ARMOR_STAND, BlockMorph::new),
            new MorphType("Cat", Material.TROPICAL_FISH, NMSEntityType.CAT, CatMorph::new),
            new MorphType("Donkey", Material.CHEST, NMSEntityType.DONKEY, DonkeyMorph::new),
            new MorphType("Guardian", Material.PRISMARINE_SHARD, NMSEntityType.GUARDIAN, GuardianStandMorph::new),
            new MorphType("Slime", Material.SLIME_BALL, NMSEntityType.SLIME, SlimeMorph::new),
            new MorphType("Snowball", Material.SNOWBALL, NMSEntityType.SNOWBALL, SnowballMorph::new),
            new MorphType("Wolf", Material.BONE, NMSEntityType.WOLF, WolfMorph::new));

    /**
     * Read by AbstractMorph.onEquip to create the disguise entity; it is fixed for each morph.
     */
    private final NMSEntityType entityType;

    private MorphType(String name, Material material, NMSEntityType entityType, Factory<MorphType> factory) {
        super(name, new ItemStack(material), factory);
        this.entityType = entityType;
    }

    public static List<MorphType> getTypes() {
        return MORPHS;
    }

    public NMSEntityType getEntityType() {
        return entityType;
    }
}
