/*
 * Registers every gadget once, in a static block, in one shared list that getTypes returns and the
 * gadget menu shows in that order. Each entry gives a display name, an icon material, a
 * constructor reference used as the factory, the cooldown in seconds, the length of one use in
 * ticks, the ammo and an optional structure string. The constructor splits that string on commas
 * into the parts StructureGadget.Structure places, keeping null for gadgets without a structure.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * The gadgets, each with its cooldown, how long one use lasts, its ammo (0: none) and, for the
 * structure gadgets, the parts of its structure (see {@link StructureGadget.Structure}).
 */
public class GadgetType extends CosmeticType<GadgetType> {

    /**
     * Filled only by add, inside the static block; the order of the add calls is the order of the
     * menu buttons, and getTypes returns this list itself.
     */
    private static final List<GadgetType> GADGETS = new ArrayList<>();

    static {
        // The only entry with ammo: ten uses, given by AbstractGadget.onEquip when the user has
        // none, each use taking one after a three second cooldown.
        add("Armor Stand TNT", Material.ARMOR_STAND, ArmorStandTntGadget::new, 3, 0, 10, null);
        add("Block Ring", Material.OAK_PLANKS, BlockRingGadget::new, 15, 200, 0, null);
        // Nine parts on a 3 by 3 grid at height 0, with x and z offsets from -1 to 1 around the
        // owner's block, alternating black and white wool.
        add("Bounce Pad", Material.SLIME_BLOCK, BouncePadGadget::new, 20, 200, 0, "-1 0 -1 BLACK_WOOL,0 0 -1 WHITE_WOOL,"
                + "1 0 -1 BLACK_WOOL,-1 0 0 WHITE_WOOL,0 0 0 BLACK_WOOL,1 0 0 WHITE_WOOL,-1 0 1 BLACK_WOOL,0 0 1 WHITE_WOOL,1 0 1 BLACK_WOOL");
        add("Ender Pearl", Material.ENDER_PEARL, EnderPearlGadget::new, 5, 0, 0, null);
        add("Fireball", Material.FIRE_CHARGE, FireballGadget::new, 20, 300, 0, "0 0 2 BLACK_CONCRETE,0 0 3 BLACK_CONCRETE,"
                + "0 0 4 BLACK_CONCRETE");
        add("Firework", Material.FIREWORK_ROCKET, FireworkGadget::new, 3, 0, 0, null);
        add("Fishing", Material.FISHING_ROD, FishingGadget::new, 3, 0, 0, null);
        add("Flame Trail", Material.BLAZE_POWDER, FlameTrailGadget::new, 10, 100, 0, null);
        add("Floating Item", Material.CHEST, FloatingItemGadget::new, 10, 100, 0, null);
        add("Levitation", Material.BLAZE_ROD, LevitationGadget::new, 20, 0, 0, "1 0 0 RED_CONCRETE,-1 0 0 RED_CONCRETE,0 0 1 RED_CONCRETE,"
                + "0 0 -1 RED_CONCRETE");
        add("Levitation 2", Material.FEATHER, LevitationGadget2::new, 20, 200, 0, "1 0 0 WHITE_WOOL,-1 0 0 WHITE_WOOL,0 0 1 WHITE_WOOL,"
                + "0 0 -1 WHITE_WOOL");
        add("Melon Rain", Material.MELON, MelonRainGadget::new, 5, 0, 0, null);
        // A vertical pole: planks at heights 0, 1, 2 and 3 straight above the block centre, topped
        // by a spruce slab at height 4.
        add("Merry-Go-Round", Material.SADDLE, MerryGoRoundGadget::new, 30, 400, 0, "0 0 0 OAK_PLANKS,0 1 0 OAK_PLANKS,0 2 0 OAK_PLANKS,"
                + "0 3 0 OAK_PLANKS,0 4 0 SPRUCE_SLAB");
        add("Pressure Plate", Material.OAK_PRESSURE_PLATE, PressurePlateGadget::new, 20, 300, 0, "0 0 1 OAK_PRESSURE_PLATE");
        // Offsets may be fractional: two columns 1.5 blocks to either side of the centre, each
        // with parts at heights 0, 0.6 and 1.2.
        add("Swing", Material.RABBIT_FOOT, RabbitGadget::new, 20, 300, 0, "-1.5 0 0 OAK_WOOD,1.5 0 0 OAK_WOOD,-1.5 0.6 0 OAK_WOOD,"
                + "1.5 0.6 0 OAK_WOOD,-1.5 1.2 0 OAK_WOOD,1.5 1.2 0 OAK_WOOD");
        add("Ride", Material.LEAD, RideGadget::new, 5, 0, 0, null);
        add("Sheep", Material.WHITE_WOOL, SheepGadget::new, 15, 200, 0, null);
        add("Slime", Material.SLIME_BALL, SlimeGadget::new, 25, 400, 0, null);
        add("Snowball", Material.SNOWBALL, SnowballGadget::new, 1, 0, 0, null);
        add("Block Snowball", Material.SNOW_BLOCK, SnowballGadget2::new, 2, 0, 0, null);
        add("TNT Cannon", Material.TNT, TntCannonGadget::new, 5, 0, 0, null);
        add("Tripwire Hook", Material.TRIPWIRE_HOOK, TripwireHookGadget::new, 3, 0, 0, null);
        // The optional fifth token "waterlogged" applies to one part only; here it marks the three
        // slabs of the row at z 3, while the button at z 1 has none.
        add("Water Button", Material.STONE_BUTTON, WaterButtonGadget::new, 20, 300, 0, "0 0 1 STONE_BUTTON,"
                + "-1 0 3 SPRUCE_SLAB waterlogged,0 0 3 SPRUCE_SLAB waterlogged,1 0 3 SPRUCE_SLAB waterlogged");
        add("Wither Skull", Material.WITHER_SKELETON_SKULL, WitherSkullGadget::new, 10, 100, 0, null);
    }

    private final double cooldown;
    private final int durationInTicks;
    private final int ammo;
    private final String[] structureData;

    private GadgetType(String name, Material material, Factory<GadgetType> factory, double cooldown, int durationInTicks,
            int ammo, String structureData) {
        super(name, new ItemStack(material), factory);
        this.cooldown = cooldown;
        this.durationInTicks = durationInTicks;
        this.ammo = ammo;
        // Split on commas only, with no trimming, so no space may follow a comma; Structure splits
        // each part on spaces later, and for Fireball this gives three parts such as "0 0 2
        // BLACK_CONCRETE".
        this.structureData = structureData == null ? null : structureData.split(",");
    }

    private static void add(String name, Material material, Factory<GadgetType> factory, double cooldown, int durationInTicks,
            int ammo, String structureData) {
        GADGETS.add(new GadgetType(name, material, factory, cooldown, durationInTicks, ammo, structureData));
    }

    public static List<GadgetType> getTypes() {
        return GADGETS;
    }

    /**
     * @return the seconds between two uses
     */
    public double getCooldown() {
        return cooldown;
    }

    /**
     * In server ticks, so 200 is ten seconds at the usual 20 ticks per second; 0 for gadgets whose
     * use is instant.
     */
    public int getDurationInTicks() {
        return durationInTicks;
    }

    /**
     * @return the ammo a user is given when they have none, or 0 for a gadget without ammo
     */
    public int getAmmo() {
        return ammo;
    }

    /**
     * Null for every gadget added with null structure data; otherwise the array the constructor
     * split, not a copy.
     */
    public String[] getStructureData() {
        return structureData;
    }
}
