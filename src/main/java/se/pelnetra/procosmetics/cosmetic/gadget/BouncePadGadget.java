/*
 * Places a block structure at the player when the gadget is used, moves every player within 4
 * blocks above it, and on each update launches upward any player standing on one of its wool
 * blocks. The center field links the steps: onInteract sets it, onUpdate does nothing while it is
 * null, and the unequip scheduled after the type's duration clears it.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.BlockStructure;
import se.pelnetra.procosmetics.util.VectorUtil;

public class BouncePadGadget extends StructureGadget<BlockStructure> {

    /**
     * Only structure blocks of these types bounce; other blocks of the pad can be stood on without
     * effect.
     */
    private static final List<Material> bounceMaterials = List.of(
            Material.BLACK_WOOL,
            Material.WHITE_WOOL
    );

    /**
     * Set from the player's position on use and cleared on unequip; null means no pad is placed.
     */
    private Location center;

    public BouncePadGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type, new BlockStructure(type.getStructureData()));
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        String key = EntityTrio.getKey();

        this.center = this.player.getLocation();
        this.structure.place(this.center);

        // Cloned so that center keeps the player's position; the target is 3.5 blocks straight
        // above it.
        Location teleportLocation = this.center.clone().add(0, 3.5, 0);

        // Teleport players above
        for (Player player : VectorUtil.getNearbyPlayers(this.center, 4)) {
            player.teleport(teleportLocation);

            if (key == null) {
                return;
            }
        }

        // Unsummon gadget after duration is over
        this.plugin.getServer().getScheduler().runTaskLater(this.plugin, this::onGadgetUnequip, this.type.getDurationInTicks());
    }

    @Override
    public void onUpdate() {
        String key = EntityTrio.getKey();

        if (this.center == null) {
            return;
        }

        for (Player player : this.center.getWorld().getPlayers()) {
            // The block one below the feet is the one being stood on; it must be one of the blocks
            // the structure itself placed.
            Block block = player.getLocation().subtract(0, 1, 0).getBlock();

            if (this.structure.getBlocks().contains(block)) {
                if (bounceMaterials.contains(block.getType())) {
                    // Calculate new velocity
                    Vector newVelocity = player.getVelocity().add(new Vector(0, (Math.random() >= 0.5 ? 2.5 : 3), 0));
                    // The boost of 2.5 or 3, each chosen with equal chance, is added to the
                    // current velocity, so a player falling at -0.5 leaves with 2.0 or 2.5 upward.
                    player.setVelocity(newVelocity);

                    // Display an effect
                    player.getWorld().playEffect(this.center, Effect.STEP_SOUND, Material.BLACK_CONCRETE);
                    // The step effect and the sound are played at the pad's center, not at the
                    // bouncing player.
                    player.getWorld().playSound(this.center, Sound.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR, 0.5F, 1.4F);

                    // Players with no connected user are still launched, but get no fall damage
                    // protection.
                    User user = this.plugin.getUserManager().getConnected(player);

                    if (user != null) {
                        // Protect the player from fall damage after the launch
                        user.setFallDamageProtection(9);
                    }
                }
            }

            if (key == null) {
                return;
            }
        }
    }

    @Override
    public void onGadgetUnequip() {
        // Clearing center after the parent's unequip stops onUpdate from launching anyone.
        super.onGadgetUnequip();
        this.center = null;
    }
}
