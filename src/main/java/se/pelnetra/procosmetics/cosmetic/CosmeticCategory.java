/*
 * Enumerates the cosmetic categories with a display name and a menu icon material. Each constant
 * builds its icon through a fresh ItemBuilder and picks its 3D menu: BannerMenu for BANNERS,
 * CosmeticMenu for every other. It also lists its types by delegating to the type class of that
 * category, which CosmeticMenu turns into one button per type.
 */
package se.pelnetra.procosmetics.cosmetic;

import java.util.List;

import org.bukkit.Material;

import se.pelnetra.procosmetics.AbstractMenu3D;
import se.pelnetra.procosmetics.BannerMenu;
import se.pelnetra.procosmetics.CosmeticMenu;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.banner.BannerType;
import se.pelnetra.procosmetics.cosmetic.gadget.GadgetType;
import se.pelnetra.procosmetics.cosmetic.miniature.MiniatureType;
import se.pelnetra.procosmetics.cosmetic.morph.MorphType;
import se.pelnetra.procosmetics.cosmetic.particleeffect.ParticleEffectType;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

/**
 * The kinds of cosmetics, in the order the main menu shows them. A user has at most one cosmetic
 * of each category.
 */
public enum CosmeticCategory {

    GADGETS("Gadgets", Material.TNT),
    PARTICLE_EFFECTS("Particle Effects", Material.BLAZE_POWDER),
    MORPHS("Morphs", Material.SLIME_BALL),
    MINIATURES("Miniatures", Material.LEATHER_CHESTPLATE),
    BANNERS("Banners", Material.WHITE_WOOL),
    STATUSES("Statuses", Material.NETHER_STAR),
    ARROW_EFFECTS("Arrow Effects", Material.FLINT_AND_STEEL),
    DEATH_EFFECTS("Death Effects", Material.BONE),
    MUSIC("Music", Material.NOTE_BLOCK);

    private final String name;
    private final Material material;

    CosmeticCategory(String name, Material material) {
        this.name = name;
        this.material = material;
    }

    /**
     * A new builder on each call, so a caller can change it without affecting the icon any other
     * menu gets.
     */
    public ItemBuilder getMenuItem() {
        return new ItemBuilder(material).setDisplayName(name);
    }

    /**
     * The check is by identity on the enum constant; a new menu object is made on every call.
     */
    public AbstractMenu3D get3DMenu(ProCosmetics plugin, User user) {
        return this == BANNERS ? new BannerMenu(plugin, user) : new CosmeticMenu<>(plugin, user, this);
    }

    /**
     * The cosmetic types of this category, which its menu lists.
     */
    public List<? extends CosmeticType<?>> getTypes() {
        return switch (this) {
            case GADGETS -> GadgetType.getTypes();
            case MORPHS -> MorphType.getTypes();
            case MINIATURES -> MiniatureType.getTypes();
            case PARTICLE_EFFECTS -> ParticleEffectType.getTypes();
            case BANNERS -> BannerType.getTypes();
            // STATUSES, ARROW_EFFECTS, DEATH_EFFECTS and MUSIC land here and get an empty
            // immutable list, so their CosmeticMenu shows no buttons; BANNERS is empty too,
            // through BannerType.
            default -> List.of();
        };
    }
}
