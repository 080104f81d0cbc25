package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;
import se.pelnetra.procosmetics.user.User;

/**
 * The 3D menu of one category: one button per cosmetic type. A click equips that type, or
 * unequips it when it is the one equipped.
 */
public class CosmeticMenu<T> extends AbstractMenu3D {

    private final CosmeticCategory category;

    public CosmeticMenu(ProCosmetics plugin, User user, CosmeticCategory category) {
        super(plugin, user);
        this.category = category;
    }

    @Override
    public void populate() {
        for (CosmeticType<?> type : category.getTypes()) {
            buttons.add(new MenuButton(type.getItemStack(), click -> {
                AbstractCosmetic<?> current = user.getCosmetic(category);
                if (current != null && current.isEquipped() && current.getType() == type) {
                    user.fullyUnequipCosmetic(category, true);
                } else {
                    type.equip(plugin, user);
                }
            }));
        }
    }
}
