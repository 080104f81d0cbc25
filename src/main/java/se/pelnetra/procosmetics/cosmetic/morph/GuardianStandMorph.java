/*
 * Flying guardian disguise whose left click in the air sets off a delayed blast. The click places
 * a hidden armor stand where the player's view first meets a block, up to 15 steps ahead, and
 * makes the guardian target it. onUpdate counts updates on that stand, then explodes it and throws
 * nearby players upward. While the stand field is set no new blast can start.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.VectorUtil;

public class GuardianStandMorph extends FlyableMorph {

    private ArmorStand stand;
    /**
     * Number of updates since the stand appeared. It is reset to 0 whenever the stand goes away.
     */
    private int explodeTicks;

    public GuardianStandMorph(ProCosmetics plugin, User user, MorphType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onMorph() {
        super.onMorph();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        if (stand != null) {
            Location location = stand.getLocation();

            // The count starts at 0 and grows by one per update, so the blast lands on the 62nd
            // update after the click, when explodeTicks is 61.
            if (explodeTicks > 60) {
                nmsEntity.setGuardianAttackTarget(0);
                nmsEntity.sendMetadataPacket();

                location.getWorld().spawnParticle(Particle.EXPLOSION_HUGE, location, 5, 2d, 1d, 2d, 0.1d);
                location.getWorld().playSound(location, Sound.ENTITY_GENERIC_EXPLODE, 1f, 0f);

                // Everyone within 7 blocks except the morphed player is thrown up at 1.5. If they
                // are a connected user, they also get fall damage protection of 6.
                for (Player nearby : VectorUtil.getNearbyPlayers(location, 7d)) {
                    if (nearby != player) {
                        nearby.setVelocity(nearby.getVelocity().setY(1.5D));

                        User nearbyUser = plugin.getUserManager().getConnected(nearby);

                        if (nearbyUser != null) {
                            nearbyUser.setFallDamageProtection(6);
                        }
                    }
                }

                // Clearing the stand and the counter lets the next click start a fresh blast.
                stand.remove();
                stand = null;
                explodeTicks = 0;
            } else {
                explodeTicks++;
            }
        }
    }

    @Override
    protected void onUnmorph() {
        super.onUnmorph();

        if (stand != null) {
            stand.remove();
            stand = null;
        }

        explodeTicks = 0;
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
    public void onStandInteract(PlayerInteractEvent event) {
        if (event.getPlayer() == player && event.getAction() == Action.LEFT_CLICK_AIR && stand == null && canPerformAbility()) {
            addCooldown(15);

            Location location = player.getLocation();
            Vector direction = location.getDirection();

            // Move forward along the view direction until a non-air block is hit (at most 15 steps)
            for (int i = 0; i < 15; i++) {
                location.add(direction);

                if (location.getBlock().getType() != Material.AIR) {
                    break;
                }
            }

            stand = plugin.getNMSEntityManager().getEntitySpawner().spawn(
                    location,
                    ArmorStand.class,
                    (s) -> {
                        s.setVisible(false);
                        s.setSmall(true);
                        s.setGravity(false);
                    }
            );

            // Points the guardian at the stand by its entity id. onUpdate later replaces that id
            // with 0 when the blast goes off.
            nmsEntity.setGuardianAttackTarget(stand.getEntityId());
            nmsEntity.sendMetadataPacket();
        }
    }
}
