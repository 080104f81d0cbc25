/*
 * Disguise as a donkey carrying a chest. While morphed, the player has a raised walk speed and the
 * donkey rears whenever the player is airborne but not flying. A left click plays an angry donkey
 * sound.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Sound;
import org.bukkit.entity.Donkey;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class DonkeyMorph extends AbstractMorph {

    /**
     * Pose last sent to viewers. It lets onUpdate send a metadata packet only when the pose
     * changes, instead of on every update.
     */
    private boolean donkeyStanding;

    public DonkeyMorph(ProCosmetics plugin, User user, MorphType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onMorph() {
        Donkey bukkitEntity = (Donkey) nmsEntity.getBukkitEntity();
        bukkitEntity.setCarryingChest(true);

        // Twice the default walk speed of 0.2, which onUnmorph sets back.
        player.setWalkSpeed(0.4f);
    }

    @Override
    public void onUpdate() {
        // The two checks are exact opposites, so at most one runs per update: jumping or falling
        // starts rearing, and landing or starting to fly ends it.
        if ((!player.isOnGround() && !player.isFlying() && !donkeyStanding)) {
            nmsEntity.setDonkeyStanding(true);
            donkeyStanding = true;
            nmsEntity.sendMetadataPacket();
        }

        if ((player.isOnGround() || player.isFlying()) && donkeyStanding) {
            nmsEntity.setDonkeyStanding(false);
            donkeyStanding = false;
            nmsEntity.sendMetadataPacket();
        }
    }

    @Override
    protected void onUnmorph() {
        player.setWalkSpeed(0.2f);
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
    public void onDonkeyInteract(PlayerInteractEvent event) {
        if (event.getPlayer() == player && canPerformAbility() && (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK)) {
            addCooldown(2);

            player.getWorld().playSound(location, Sound.ENTITY_DONKEY_ANGRY, 0.8f, 1.f);
        }
    }
}
