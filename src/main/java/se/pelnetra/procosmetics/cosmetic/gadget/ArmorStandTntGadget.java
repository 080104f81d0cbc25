/*
 * Lets the owner place up to three small invisible armor stands wearing TNT on clicked blocks,
 * then blow them all up. All the work happens in canInteract, which is handed every click. While
 * fewer than three stands exist, a click places one. Once three are placed, the next click knocks
 * back players near each stand, despawns all of them and empties the list. Unequipping despawns
 * any stands still standing.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.McVersion;
import se.pelnetra.procosmetics.util.VectorUtil;
import se.pelnetra.procosmetics.util.VersionUtil;

public class ArmorStandTntGadget extends AbstractGadget {

    /**
     * Static, so every instance of the gadget passes this same item to setHelmet.
     */
    private static final ItemStack tntHelmet = new ItemStack(Material.TNT);
    /**
     * Once this many stands exist, the next valid click detonates instead of placing: clicks one
     * to three place, click four explodes.
     */
    private static final int maxArmorStands = 3;

    /**
     * Stands placed so far, in placing order; emptied after each detonation and on unequip.
     */
    private final List<AbstractNMSEntity> armorStands = new ArrayList<>();

    public ArmorStandTntGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
    }

    @Override
    public void onUpdate() {
    }

    @Override
    protected void onGadgetUnequip() {
        // Each remaining stand leaves a cloud puff before it is despawned; the list is cleared
        // afterwards so a re-equip starts from zero.
        for (AbstractNMSEntity armorStand : armorStands) {
            Location location = armorStand.getLocation();
            location.getWorld().spawnParticle(Particle.CLOUD, location, 0);
            armorStand.despawn();
        }

        armorStands.clear();
    }

    @Override
    protected boolean isEnoughSpace() {
        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        return false;
    }

    @Override
    protected boolean canInteract(PlayerInteractEvent event) {
        // The click is cancelled before any check, so the block is never used normally, even while
        // on cooldown or out of ammo.
        event.setCancelled(true);

        // Clicks in the air (no clicked block), clicks while on cooldown and clicks with no ammo
        // do nothing and end in false.
        if (event.getClickedBlock() != null && !user.hasCooldown(cosmeticType) && user.hasAmmo(cosmeticType)) {
            // Want to detonate?
            if (armorStands.size() >= maxArmorStands) {
                for (AbstractNMSEntity armorStand : armorStands) {
                    // Cloned so the add below, which lifts the particle one block, works on a
                    // copy.
                    Location location = armorStand.getLocation().clone();

                    // Knock back all players around it
                    for (Player player : VectorUtil.getNearbyPlayers(location, 4D)) {
                        VectorUtil.knockback(player, location, 2D, 0.5D);
                    }

                    location.getWorld().playSound(location, Sound.ENTITY_GENERIC_EXPLODE, 0.5F, 1F);
                    location.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, location.add(0.0D, 1.0D, 0.0D), 0);

                    armorStand.despawn();
                }

                armorStands.clear();
                // True only after a detonation; placing a stand falls through to false.
                return true;
            }

            // Place a new small armor stand wearing TNT
            Location location = event.getClickedBlock().getLocation();
            // From 1.20 the stand goes where the click landed on the block, 0.7 lower; before that
            // it stands at the block's corner location.
            if (VersionUtil.isAtLeast(McVersion.v1_20)) {
                 location.add(event.getClickedPosition()).add(0D, -0.7D, 0D);
            }

            AbstractNMSEntity armorStand = plugin.getNMSEntityManager().createEntity(owner.getWorld(), NMSEntityType.ARMOR_STAND);
            armorStand.setInvisible(true);
            armorStand.setArmorStandSmall(true);
            armorStand.setArmorStandArms(false);
            armorStand.setArmorStandMarker(true);
            armorStand.setHelmet(tntHelmet);
            armorStand.setPositionRotation(location);
            // Only the head is turned, to match the owner's facing yaw.
            armorStand.setHeadPose(0, owner.getLocation().getYaw(), 0);
            armorStand.spawn();

            armorStands.add(armorStand);
            location.getWorld().playSound(location, Sound.ENTITY_HORSE_ARMOR, 0.5F, 1.5F);
        }

        return false;
    }

    @Override
    protected boolean checkOnGround() {
        return false;
    }
}
