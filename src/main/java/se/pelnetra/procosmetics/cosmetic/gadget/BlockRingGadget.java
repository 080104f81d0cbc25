/*
 * Builds a spiral staircase ahead of the player one block at a time. A click places the first
 * block, and each time the player stands on the newest block, the next one appears a step higher
 * and further round the circle. The ring's centre, facing and block count are set in onInteract
 * and read by placeBlock. Only the newest two blocks stand at once. A task scheduled for the
 * gadget's duration restores every block through onGadgetUnequip.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.BlockMaterials;
import se.pelnetra.procosmetics.util.TrigTable;
import se.pelnetra.procosmetics.util.VectorUtil;

public class BlockRingGadget extends AbstractGadget {

    // Horizontal offsets probed around the player to detect stepping onto the top block.
    private static final double
        BASE_OFFSET = 0.3,
        OFFSETS[] = { BASE_OFFSET, -BASE_OFFSET };

    /**
     * ANGLE_STEP is π/4 radians, so each index turns an eighth further round, and QUARTER_TURN
     * puts index 0 at angle −π/2.
     */
    private static final float ANGLE_STEP = 0.7853982F;
    private static final float QUARTER_TURN = 1.5707964F;
    private static final float RADIUS = 4.0f;


    /**
     * Parallel to replacedData: entry i in both lists belongs to the same block, oldest first.
     */
    private final List<Block> placedBlocks;
    // What each placed block replaced, put back when the block goes.
    private final List<BlockData> replacedData = new ArrayList<>();
    /**
     * basePosition is the ring centre; scanPosition is a reused buffer for the player's location;
     * topPosition is the block space above the newest block.
     */
    private Location basePosition, scanPosition, topPosition;
    private double rotationAngle;
    private int blockCount;

    public BlockRingGadget(final ProCosmetics plugin, final User user, final GadgetType type) {
        super(plugin, user, type);
        this.placedBlocks = new ArrayList<>();
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        this.basePosition = this.player.getEyeLocation();
        this.scanPosition = this.basePosition.clone();
        // Snaps the yaw to 0, 90, 180 or 270, and the mask folds negatives: yaw -100 rounds to -1,
        // and -1 & 3 is 3, giving 270.
        final float initialYaw = 90 * (Math.round(this.basePosition.getYaw() / 90) & 0x3);

        this.basePosition.setX(this.basePosition.getBlockX() + 0.5);
        this.basePosition.setZ(this.basePosition.getBlockZ() + 0.5);
        this.basePosition.setYaw(initialYaw);
        this.basePosition.setPitch(0.0f);

        this.rotationAngle = -TrigTable.toRadians(this.basePosition.getYaw());
        // Moves the centre five blocks along the snapped facing, so the staircase winds round a
        // point ahead of the player.
        this.basePosition.add(VectorUtil.rotateAroundY(new Vector(0.0, 0.0, 5.0), this.rotationAngle));

        this.placeBlock(this.blockCount++);

        this.plugin.getServer().getScheduler().runTaskLater(this.plugin,
            this::onGadgetUnequip, this.type.getDurationInTicks()
        );
    }

    @Override
    public void onUpdate() {
        // Empty before the first click and after unequip, so nothing is probed then.
        if (this.placedBlocks.isEmpty()) { return; }

        Location location;
        for (final double x: BlockRingGadget.OFFSETS) {
            for (final double z: BlockRingGadget.OFFSETS) {
                location = this.player.getLocation(this.scanPosition);
                location.add(x, 0.0, z);

                // After a placement topPosition moves up, so the remaining probes in the same tick
                // test the new top.
                if (this.isSameBlock(location, this.topPosition)) {
                    this.placeBlock(this.blockCount++);
                }
            }
        }
    }

    @Override
    public void onGadgetUnequip() {
        this.blockCount = 0;
        for (int i = 0; i < this.placedBlocks.size(); i++) {
            this.placedBlocks.get(i).setBlockData(this.replacedData.get(i));
        }
        this.placedBlocks.clear();
        this.replacedData.clear();
    }

    @Override protected boolean checkOnGround()  { return true; }
    @Override protected boolean isEnoughSpace() { return true; }
    @Override public boolean unequipOnTeleport() { return false; }


    @SuppressWarnings("deprecation")
    private void placeBlock(final int index) {
        // Calculate position around circle.
        final float angle = BlockRingGadget.ANGLE_STEP * index - BlockRingGadget.QUARTER_TURN;
        final float x = BlockRingGadget.RADIUS * TrigTable.cos(angle);
        final float z = BlockRingGadget.RADIUS * TrigTable.sin(angle);

        // Rotate relative position based on circle's orientation.
        final Location location = this.basePosition.clone();
        // Height is index - 1: index 0 sits one block below the eye-level centre, and each later
        // block one higher.
        final Vector relativePosition = VectorUtil.rotateAroundY(
            new Vector(x, index - 1, z), this.rotationAngle
        );
        location.add(relativePosition);

        // Place the next block.
        final Block placedBlock = location.getBlock();
        // Dropping the oldest before adding keeps at most two blocks standing after this call.
        this.removeOldestBlock();
        this.placedBlocks.add(placedBlock);
        // Captured before setType so the original block can be put back later.
        this.replacedData.add(placedBlock.getBlockData());
        placedBlock.setType(BlockMaterials.randomMaterial());
        this.topPosition = placedBlock.getLocation().add(0.0, 1.0, 0.0);
    }

    private void removeOldestBlock() {
        // With zero or one block nothing is removed. The step sound reads the placed material
        // before the old data is restored.
        if (this.placedBlocks.size() <= 1) { return; }
        final Block oldBlock = this.placedBlocks.remove(0);
        oldBlock.getWorld().playEffect(oldBlock.getLocation(), Effect.STEP_SOUND, oldBlock.getType());
        oldBlock.setBlockData(this.replacedData.remove(0));
    }

    private boolean isSameBlock(final Location l1, final Location l2) {
        return
            l1.getBlockX() == l2.getBlockX() &&
            l1.getBlockY() == l2.getBlockY() &&
            l1.getBlockZ() == l2.getBlockZ();
    }
}
