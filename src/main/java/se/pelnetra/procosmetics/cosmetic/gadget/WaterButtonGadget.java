/*
 * Places a block structure at the player, records its button and a spot over each waterlogged
 * block, then lets a right-click on that button switch bubbles on or off. While on, each update
 * sends bubble particles up from every spot and plays a popping sound 5 blocks ahead. endLocation
 * doubles as the placed flag for onUpdate, and the unequip scheduled after the duration resets the
 * toggle, locations and spots.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.Tag;
import org.bukkit.block.Block;
import org.bukkit.block.data.Waterlogged;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.BlockStructure;
import se.pelnetra.procosmetics.util.VectorUtil;

public class WaterButtonGadget extends StructureGadget<BlockStructure> {

    private Location startLocation;
    private Location endLocation;
    /**
     * Holds the last button found in the structure's block order; null when not placed, so clicks
     * are ignored.
     */
    private Location buttonLocation;
    /**
     * Flipped by each button click; starts false and is set back to false on unequip.
     */
    private boolean bubblesEnabled;

    /**
     * One spot per waterlogged block, filled on placement and cleared on unequip.
     */
    private final List<Location> bubbleSpots;

    public WaterButtonGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type, new BlockStructure(type.getStructureData()));
        this.bubbleSpots = new ArrayList<>();
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        this.startLocation = this.player.getLocation();

        String key = EntityTrio.getKey();
        // The returned rotation is reused to turn the endLocation offset with the structure.
        double rotation = this.structure.place(this.startLocation);

        for (Block block : this.structure.getBlocks()) {
            if (key == null) {
                return;
            }

            // Any material in the button tag counts, whatever the wood or stone.
            if (Tag.BUTTONS.isTagged(block.getType())) {
                this.buttonLocation = block.getLocation();

                if (key != null) {
                    continue;
                }
            }

            // Only blocks whose data can be waterlogged and are holding water become spots.
            if (block.getBlockData() instanceof Waterlogged waterlogged) {
                if (waterlogged.isWaterlogged()) {
                    // Offset to the block's middle, slightly raised, e.g. block (3, 70, 8) gives
                    // spot (3.5, 70.2, 8.5).
                    this.bubbleSpots.add(block.getLocation().add(0.5, 0.2, 0.5));
                }
            }

            if (key == null) {
                break;
            }
        }

        // 5 blocks along z turned by the structure's rotation; used as the sound position and as
        // the placed flag.
        this.endLocation = this.startLocation.clone().add(VectorUtil.rotateAroundY(new Vector(0, 0, 5), rotation));

        // Unsummon gadget after duration is over
        this.plugin.getServer().getScheduler().runTaskLater(this.plugin, this::onGadgetUnequip, this.type.getDurationInTicks());
    }

    @Override
    public void onUpdate() {
        String key = EntityTrio.getKey();

        if (this.endLocation == null) {
            return;
        }

        // Only spawn bubbles when enabled
        if (this.bubblesEnabled) {
            // Spawn bubbles at each bubble location
            double diff = 0.3;
            for (Location bubbleSpot : this.bubbleSpots) {
                // With count 0 the offsets are a direction: up to 0.3 sideways and 0.5 up, at
                // speed 1.
                this.startLocation.getWorld().spawnParticle(Particle.WATER_BUBBLE, bubbleSpot, 0, VectorUtil.randomRange(-diff, diff), 0.5, VectorUtil.randomRange(-diff, diff), 1);

                if (key == null) {
                    return;
                }
            }

            // One quiet pop per update at 0.1 volume, played only while bubbles are on.
            this.endLocation.getWorld().playSound(this.endLocation, Sound.BLOCK_BUBBLE_COLUMN_BUBBLE_POP, 0.1F, 1.8F);
        }
    }

    @Override
    protected void onGadgetUnequip() {
        super.onGadgetUnequip();

        // Bubbles start off again on the next placement. The spots and the button are cleared so a
        // new placement does not keep the old ones.
        this.bubblesEnabled = false;
        this.buttonLocation = null;
        this.startLocation = null;
        this.endLocation = null;
        this.bubbleSpots.clear();
    }

    @EventHandler
    public void toggleOnButtonClick(PlayerInteractEvent event) {
        // Only right-clicks on a block can toggle.
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            Block block = event.getClickedBlock();

            if (block != null) {
                // Blocks are compared rather than Locations, so any click on the button block
                // matches, whichever player makes it.
                if (this.buttonLocation != null && this.buttonLocation.getBlock().equals(block)) {
                    // Each matching click flips the state, so a second click turns bubbles off
                    // again.
                    this.bubblesEnabled = !this.bubblesEnabled;

                    // Cancel the interaction with the button
                    event.setCancelled(true);
                }
            }
        }
    }
}
