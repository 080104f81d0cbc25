/*
 * Disguises the player as a block: an invisible entity wears a block as its helmet and is kept 1.3
 * blocks below the player, so the block sits at the player's body. Right-clicking a block copies
 * that block's type onto the helmet, with a click sound and the block's break effect.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class BlockMorph extends AbstractMorph {

    private static final double HEIGHT_OFFSET = 1.3; // we are using an armor stand that have an offset height of 1.3 blocks

    /**
     * Block type currently worn, which starts as emerald. Clicked blocks are compared against it,
     * so clicking the same type again does nothing.
     */
    private Material material = Material.EMERALD_BLOCK;

    public BlockMorph(ProCosmetics plugin, User user, MorphType type) {
        super(plugin, user, type);
    }

    @Override
    public void onMorph() {
        nmsEntity.setInvisible(true);
        nmsEntity.setHelmet(new ItemStack(material));
    }

    @Override
    public void onUpdate() {
    }

    @Override
    protected void onUnmorph() {

    }

    @Override
    protected void updateEntityPosition() {
        // Refills the reused location with the player's position, then lowers it: a player at y
        // 64.0 puts the entity at 62.7.
        player.getLocation(location);
        location.setY(location.getY() - HEIGHT_OFFSET);

        // Packets are sent only when the position changed, so a player standing still sends
        // nothing.
        if (!nmsEntity.getLocation().equals(location)) {
            nmsEntity.sendPositionRotationPacket(location);
            nmsEntity.sendHeadRotationPacket();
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
    public void onBlockInteract(PlayerInteractEvent event) {
        if (event.getPlayer() == player && canPerformAbility() && event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            Block clickedBlock = event.getClickedBlock();

            // Air and the block already worn are skipped before the cooldown starts, so those
            // clicks cost no cooldown.
            if (clickedBlock != null && (clickedBlock.getType() != Material.AIR && clickedBlock.getType() != material)) {
                addCooldown(2);
                material = clickedBlock.getType();

                ItemStack blockItem = new ItemStack(clickedBlock.getType());
                nmsEntity.setHelmet(blockItem);
                nmsEntity.sendEntityEquipmentPacket();

                player.getLocation(location);
                location.getWorld().playSound(location, Sound.UI_BUTTON_CLICK, 0.5f, 1f);
                location.getWorld().playEffect(location, Effect.STEP_SOUND, blockItem.getType());
            }
        }
    }
}
