/*
 * Grants flight while the morph is worn: AbstractMorph calls onMorph while equipping, before the
 * entity is shown, and calls onUnmorph first when unequipping, which turns flight off again.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

/**
 * A morph that lets the player fly while it is equipped.
 */
public abstract class FlyableMorph extends AbstractMorph {

    protected FlyableMorph(ProCosmetics plugin, User user, MorphType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onMorph() {
        player.setAllowFlight(true);
    }

    @Override
    public void onUpdate() {
    }

    @Override
    protected void onUnmorph() {
        player.setAllowFlight(false);
    }
}
