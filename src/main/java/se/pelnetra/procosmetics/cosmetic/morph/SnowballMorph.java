/*
 * Disguise whose left click in the air throws one snowball at a time. A hit on a player knocks
 * them back instead of dealing damage. Any other impact just frees the slot, and onUnmorph removes
 * a ball still in flight.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.VectorUtil;

public class SnowballMorph extends AbstractMorph {

    /**
     * The ball in flight, or null when a new one may be thrown.
     */
    private Snowball snowball;

    public SnowballMorph(ProCosmetics plugin, User user, MorphType type) {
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
        if (snowball != null) {
            snowball.remove();
            snowball = null;
        }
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
    public void onSnowballInteract(PlayerInteractEvent event) {
        if (event.getPlayer() == player && event.getAction() == Action.LEFT_CLICK_AIR && snowball == null && canPerformAbility()) {
            // The ball is launched before the cooldown of 3 is added. The null check above keeps
            // it to one ball in the air.
            snowball = player.launchProjectile(Snowball.class);
            addCooldown(3);

            player.getWorld().playSound(location, Sound.ENTITY_CHICKEN_EGG, 1f, 1f);
        }
    }

    @EventHandler
    public void onSnowballHit(EntityDamageByEntityEvent event) {
        if (event.getEntity() instanceof Player) {
            Player hitPlayer = (Player) event.getEntity();

            // Only damage from this morph's own ball counts, so other snowballs pass through
            // unchanged.
            if (event.getDamager() == snowball) {
                Location location = snowball.getLocation();

                // Knocks the hit player back from the ball's position with values 0.8 and 0.6. The
                // damage itself is then cancelled.
                VectorUtil.knockback(hitPlayer, location, 0.8D, 0.6D);

                location.getWorld().playEffect(location, Effect.STEP_SOUND, Material.SNOW_BLOCK);

                event.setCancelled(true);
                snowball = null;
            }
        }
    }

    @EventHandler
    public void onProjectileHit(ProjectileHitEvent event) {
        // A ball that hits a player is cleared by onSnowballHit, whose damage event comes next.
        if (event.getEntity() == snowball && !(event.getHitEntity() instanceof Player)) {
            snowball = null;
        }
    }
}
