/*
 * Disguise as a cat whose only ability is a left click, in the air or on a block, that plays a cat
 * hurt sound for nearby players.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Sound;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class CatMorph extends AbstractMorph {

    public CatMorph(ProCosmetics plugin, User user, MorphType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onMorph() {

    }

    @Override
    public void onUpdate() {

    }

    @Override
    protected void onUnmorph() {

    }

    @Override
    protected boolean hasAttackAnimation() {
        return false;
    }

    @Override
    protected boolean hasItemHoldAnimation() {
        return false;
    }

    @EventHandler
    public void onCatInteract(PlayerInteractEvent event) {
        // Accepts only the morphed player's own left clicks, and only while canPerformAbility
        // allows. Each accepted click adds a cooldown of 2 and plays the sound at volume 0.8 and
        // normal pitch.
        if (event.getPlayer() == player && canPerformAbility() && (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK)) {
            addCooldown(2);

            location.getWorld().playSound(location, Sound.ENTITY_CAT_HURT, 0.8f, 1.0f);
        }
    }
}
