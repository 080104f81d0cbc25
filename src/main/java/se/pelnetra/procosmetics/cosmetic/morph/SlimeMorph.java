/*
 * Disguise as a large slime with two abilities. On every update that the player sneaks on the
 * ground, they leap forward. A left click in the air throws a single slime falling block.
 * removeBlock plays the block's break effect and clears the field, whether the block reaches
 * another player, lands, times out or the morph ends.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.VectorUtil;

public class SlimeMorph extends AbstractMorph {

    private FallingBlock fallingBlock;

    public SlimeMorph(ProCosmetics plugin, User user, MorphType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onMorph() {
        nmsEntity.setSlimeSize(3);
    }

    @Override
    public void onUpdate() {
        if (player.isSneaking() && player.isOnGround()) {
            // Zero pitch makes the direction horizontal, so looking up or down does not change the
            // leap. Facing along +X gives a velocity of 0.8 along X and 0.6 up.
            location.setPitch(0f);
            player.setVelocity(location.getDirection().multiply(0.8d).add(new Vector(0, 0.6d, 0)));
            player.getWorld().playSound(location, Sound.ENTITY_SLIME_JUMP, 0.8f, 1f);
            location.getWorld().spawnParticle(Particle.SLIME, location, 30, 1.5d, 0.5d, 1.5d, 0);
        }

        if (fallingBlock != null && fallingBlock.isValid()) {
            // Only the closest player within 1.5 blocks is checked, so when the morphed player is
            // closest, no one is hit that update.
            Player closestPlayer = VectorUtil.getClosestPlayer(fallingBlock.getLocation(), 1.5d);

            if (closestPlayer != null && closestPlayer != player) {
                VectorUtil.knockback(closestPlayer, location, 0.4D, 0.3D);

                User closestUser = plugin.getUserManager().getConnected(closestPlayer);

                if (closestUser != null) {
                    closestUser.setFallDamageProtection(3);
                }

                player.getWorld().playSound(location, Sound.ENTITY_SLIME_ATTACK, 1f, 1f);
                removeBlock();
            }
        }
    }

    @Override
    protected void onUnmorph() {
        if (fallingBlock != null) {
            removeBlock();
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
    public void onSlimeInteract(PlayerInteractEvent event) {
        if (event.getPlayer() == player && event.getAction() == Action.LEFT_CLICK_AIR && fallingBlock == null && canPerformAbility()) {
            addCooldown(6);

            fallingBlock = player.getWorld().spawnFallingBlock(location, Material.SLIME_BLOCK, (byte) 0);
            fallingBlock.setDropItem(false);
            fallingBlock.setHurtEntities(false);

            // Raises the shared location by 0.3 after the block was spawned at it. A level look
            // along +Z gives a throw of 1.3 forward plus 0.5 up.
            Vector vector = location.add(0, 0.3d, 0).getDirection().multiply(1.3d);
            fallingBlock.setVelocity(vector.add(new Vector(0, 0.5d, 0)));

            // Fallback removal after 75 ticks, if the block is still set by then.
            plugin.getServer().getScheduler().runTaskLater(
                    plugin,
                    () -> {
                        if (fallingBlock != null) {
                            removeBlock();
                        }
                    },
                    75L);

        }
    }

    @EventHandler
    public void onBlockChange(EntityChangeBlockEvent event) {
        if (event.getEntity() == fallingBlock) {
            removeBlock();
            // Cancelling stops the landing block from being placed in the world.
            event.setCancelled(true);
        }
    }

    /**
     * Callers check fallingBlock for null first, since this method reads it before clearing it.
     */
    private void removeBlock() {
        fallingBlock.getWorld().playEffect(fallingBlock.getLocation(), Effect.STEP_SOUND, fallingBlock.getBlockData().getMaterial());
        fallingBlock.remove();
        fallingBlock = null;
    }
}
