/*
 * Base for cosmetics in the statuses category; each subclass supplies, through getEntity, the
 * packet entity that shows its status.
 */
package se.pelnetra.procosmetics.cosmetic.status;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.user.User;

/**
 * A status shown by a packet entity above the player.
 */
public abstract class StatusCosmetic<T extends CosmeticType<T>> extends AbstractCosmetic<T> {

    /**
     * Fixes the category to STATUSES, so subclasses pass only plugin, user and type.
     */
    protected StatusCosmetic(ProCosmetics plugin, User user, T type) {
        super(plugin, user, type, CosmeticCategory.STATUSES);
    }

    public abstract AbstractNMSEntity getEntity();
}
