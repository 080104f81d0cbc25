/*
 * Supplies the cosmetic menu for banners by binding the shared menu base to the banners category
 * and one user.
 */
package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.banner.BannerType;
import se.pelnetra.procosmetics.user.User;

public class BannerMenu extends CosmeticMenu<BannerType> {

    public BannerMenu(ProCosmetics plugin, User user) {
        super(plugin, user, CosmeticCategory.BANNERS);
    }
}
