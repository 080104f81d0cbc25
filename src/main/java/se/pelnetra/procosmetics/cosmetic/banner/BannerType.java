package se.pelnetra.procosmetics.cosmetic.banner;

import java.util.List;

import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * The banner types. No banner cosmetic exists yet, so there are none.
 */
public class BannerType extends CosmeticType<BannerType> {

    private BannerType(String name, ItemStack itemStack, Factory<BannerType> factory) {
        super(name, itemStack, factory);
    }

    public static List<BannerType> getTypes() {
        return List.of();
    }
}
