/*
 * Registers every particle effect once, when the class loads, into a list that keeps the order of
 * registration. Each entry pairs a name, an item made from a material and the factory that builds
 * the effect. The static block calls register for each entry, register builds the instance through
 * the private constructor and appends it, and getTypes hands out a read-only view of that list.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * The particle effects a player can pick, in menu order.
 */
public class ParticleEffectType extends CosmeticType<ParticleEffectType> {

    /**
     * Must stay above the static block: static initializers run in source order, so moving the
     * block above this line would leave TYPES null and make the first register fail with a
     * NullPointerException.
     */
    private static final List<ParticleEffectType> TYPES = new ArrayList<>();

    static {
        // The order of these calls is the menu order that getTypes returns.
        register("Color Fade", Material.RED_DYE, ColorFadeEffect::new);
        register("Dust Spiral", Material.SUGAR, DustSpiral::new);
        register("Dye Burst", Material.GREEN_DYE, DyeBurstEffect::new);
        register("Enchantment", Material.ENCHANTING_TABLE, EnchantmentEffect::new);
        register("Ender Signal", Material.ENDER_EYE, EnderSignalEffect::new);
        register("Falling Concrete Dust", Material.RED_CONCRETE, FallingConcreteDust::new);
        register("Firework Spiral", Material.FIREWORK_ROCKET, FireworkSpiralEffect::new);
        register("Flame Helix", Material.BLAZE_POWDER, FlameHelixEffect::new);
        register("Flame Ring", Material.BLAZE_ROD, FlameRingEffect::new);
        register("Tilted Flame Ring", Material.MAGMA_CREAM, FlameRingEffect2::new);
        register("Flame Trail", Material.FLINT_AND_STEEL, FlameTrailEffect::new);
        register("Flame Wisp", Material.LANTERN, FlameWisp::new);
        register("Heart Ring", Material.POPPY, HeartRingEffect::new);
        register("Item Crack", Material.CHEST, ItemCrackEffect::new);
        register("Magic Crit", Material.NETHER_STAR, MagicCritEffect::new);
        register("Note Orbit", Material.NOTE_BLOCK, NoteOrbitEffect::new);
        register("Portal Spiral", Material.OBSIDIAN, PortalSpiralEffect::new);
        register("Redstone Figure", Material.REDSTONE, RedstoneFigureEffect::new);
        register("Redstone Ring", Material.REDSTONE_BLOCK, RedstoneRingEffect::new);
        register("Smoke", Material.COAL, SmokeEffect::new);
        register("Snow Cloud", Material.SNOWBALL, SnowCloudEffect::new);
        register("Spark Ring", Material.FIREWORK_STAR, SparkRingEffect::new);
        register("Happy Villager", Material.EMERALD, VillagerHappyEffect::new);
        register("Water Splash", Material.WATER_BUCKET, WaterSplashEffect::new);
        register("Witch Flame", Material.CAULDRON, WitchFlameEffect::new);
    }

    private ParticleEffectType(String name, Material material, Factory<ParticleEffectType> factory) {
        super(name, new ItemStack(material), factory);
    }

    /**
     * Called only from the static block, so the list stops growing once the class is loaded.
     */
    private static void register(String name, Material material, Factory<ParticleEffectType> factory) {
        TYPES.add(new ParticleEffectType(name, material, factory));
    }

    /**
     * The view is unmodifiable but backed by TYPES, so callers can read every type, and any change
     * they try throws UnsupportedOperationException.
     */
    public static List<ParticleEffectType> getTypes() {
        return Collections.unmodifiableList(TYPES);
    }

    /**
     * @return the ticks between two updates of the effect: every effect is drawn each tick
     */
    public long getRepeatDelay() {
        // One tick means every server tick, twenty times a second, and every effect type gets the
        // same value.
        return 1L;
    }
}
