// Stand-in for the server (Bukkit API): a player clicks
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class PlayerInteractEvent extends PlayerCancellableEvent {
    private final Action action;
    private final ItemStack item;
    private final Block clickedBlock;
    private final Vector clickedPosition;

    public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock, Vector clickedPosition) {
        super(who); this.action = action; this.item = item; this.clickedBlock = clickedBlock; this.clickedPosition = clickedPosition;
    }
    public Action getAction() { return action; }
    public ItemStack getItem() { return item; }
    public Block getClickedBlock() { return clickedBlock; }
    public Vector getClickedPosition() { return clickedPosition == null ? null : clickedPosition.clone(); }
}
